// Stand-in for Vault's Economy (an economy bridge plug-in): an in-memory ledger of balances by
// player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	public EconomyResponse depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(amount, getBalance(playerName), true);
	}

	/** Fails, leaving the balance as it is, when the amount is more than the balance. */
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		boolean success = amount <= getBalance(playerName);
		if (success) {
			balances.put(playerName, getBalance(playerName) - amount);
		}
		return new EconomyResponse(amount, getBalance(playerName), success);
	}

	public String format(double amount) {
		return String.format("$%.2f", amount);
	}
}
