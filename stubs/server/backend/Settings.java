/*
 * Part of the backend stand-in (see Backend): settings and information management ([L]).
 */
package backend;

final class Settings {

    private Settings() {
    }

    static void register(Backend b) {
    }
}
