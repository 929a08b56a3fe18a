/*
 * Stand-in for the app's server: messages, the mine tab, settings, stock and return records (jobs J52-J57).
 */
package backend;

final class Mine {

    private Mine() {
    }

    static void routes(BackendServer server) {
    }
}
