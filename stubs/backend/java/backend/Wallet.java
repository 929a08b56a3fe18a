/*
 * Stand-in for the app's server: wallet, withdrawals, Alipay accounts, income and reserve funds (jobs J26-J28).
 */
package backend;

final class Wallet {

    private Wallet() {
    }

    static void routes(BackendServer server) {
    }
}
