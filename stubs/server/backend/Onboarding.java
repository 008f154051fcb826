/*
 * Part of the backend stand-in (see Backend): the merchant applications and their review ([H], [I]).
 */
package backend;

final class Onboarding {

    private Onboarding() {
    }

    static void register(Backend b) {
    }
}
