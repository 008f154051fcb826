/*
 * Part of the backend stand-in (see Backend): the gift mall, the local mall and the live replays ([K]).
 */
package backend;

final class Malls {

    private Malls() {
    }

    static void register(Backend b) {
    }
}
