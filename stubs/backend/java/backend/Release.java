/*
 * Stand-in for the app's server: released goods, samples, customised goods and merchant audit (jobs J46-J48).
 */
package backend;

final class Release {

    private Release() {
    }

    static void routes(BackendServer server) {
    }
}
