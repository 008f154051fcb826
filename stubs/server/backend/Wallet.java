/*
 * Part of the backend stand-in (see Backend): the wallet, statement, withdrawal and pay password ([G]).
 */
package backend;

final class Wallet {

    private Wallet() {
    }

    static void register(Backend b) {
    }
}
