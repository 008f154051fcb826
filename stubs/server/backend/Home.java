/*
 * Part of the backend stand-in (see Backend): the home page, categories, account page, headlines, flash sale, coupons, feedback and share ([C]).
 */
package backend;

final class Home {

    private Home() {
    }

    static void register(Backend b) {
    }
}
