// Stand-in for Vault's EconomyResponse (the real plugin can't be had here).
package net.milkbowl.vault.economy;

public class EconomyResponse {
    public final ResponseType type;
    public final String errorMessage;

    public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public boolean transactionSuccess() { return type == ResponseType.SUCCESS; }

    public enum ResponseType { SUCCESS, FAILURE }
}
