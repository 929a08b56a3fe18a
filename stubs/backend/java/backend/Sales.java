/*
 * Stand-in for the app's server: sales orders for customers (jobs J42-J45).
 */
package backend;

final class Sales {

    private Sales() {
    }

    static void routes(BackendServer server) {
    }
}
