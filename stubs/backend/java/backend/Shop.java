/*
 * Stand-in for the app's server: the shop and agent tools: shop, members, distribution orders, commissions, ranking, invites (jobs J29-J41).
 */
package backend;

final class Shop {

    private Shop() {
    }

    static void routes(BackendServer server) {
    }
}
