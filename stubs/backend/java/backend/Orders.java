/*
 * Stand-in for the app's server: cart, orders, payment, logistics, after-sale and receive addresses (jobs J17-J25).
 */
package backend;

final class Orders {

    private Orders() {
    }

    static void routes(BackendServer server) {
    }
}
