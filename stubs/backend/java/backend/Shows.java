/*
 * Stand-in for the app's server: show posts (jobs J49-J51).
 */
package backend;

final class Shows {

    private Shows() {
    }

    static void routes(BackendServer server) {
    }
}
