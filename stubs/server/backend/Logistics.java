/*
 * Part of the backend stand-in (see Backend): the logistics mall ([J]).
 */
package backend;

final class Logistics {

    private Logistics() {
    }

    static void register(Backend b) {
    }
}
