/*
 * Builds the list of message strings a command sender is allowed to see and sends each one through
 * the chat handler with a single placeholder resolver map. addCompletions starts with one
 * unconditional entry, then runs permission checks in a fixed order, most of them requiring the
 * sender to be a Player, and appends the entries whose check passes; the private helpers combine
 * several permission nodes into one check. Every permission node, entry text and map key named
 * here is stored encoded and turned into text by decode. decode links a constant call site through
 * the bootstrap method a and caches it, or its link error, in a fixed-size atomic array keyed by
 * cell number, so each string is decoded at most once per run. The static key feeds every
 * decoding, and several permission methods copy the static salt into a local seed.
 */
package completion;

import config.PluginConfig;

import commands.chat.ChatCommandHandler;

import permissions.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends a sender the entries that their permissions allow.
 */
public final class PermissionCompletions {

	/**
	 * Per-run value assigned once in the static initializer; several permission methods copy it
	 * into a local seed on entry.
	 */
	private static int salt;
	// 98119611 is the class-name hash the encoded strings were built against
	private static int key = 15333 + 2659 ^ 0x9C474316
			^ 98119611;

	static {
		// The cast keeps only the low 32 bits of the nanosecond counter, so salt differs from run
		// to run and may be negative.
		salt = (int) System.nanoTime();
	}

	/**
	 * Private, so the class cannot be instantiated from outside; every other member is static and
	 * reached through addCompletions or decode.
	 */
	private PermissionCompletions() {
		if (new byte[0].length != 0) {
			throw new RuntimeException(decode(0, "\u2b86\u2b86\u2b95\u2b9f\u2b81\u2ba2\u2ba4\u2bb2\u2bf6\u2bb4\u2bda\u2bd1\u2bd5\u2bc7", 7, 3, 19));
		}
	}

	/**
	 * Collects the entries the sender may use and sends each one.
	 */
	public static void addCompletions(CommandSender sender, PluginConfig config, ChatCommandHandler handler) {
		int seed = salt;
		int snapshot = salt;
		// Map.of builds an immutable one-entry map and rejects null keys and values, so a null
		// from config.getPlaceholderValue() throws NullPointerException before any entry is sent.
		// The same map instance is passed with every entry in the send loop.
		Map<String, Object> tagResolvers = Map.of(decode(2, "\u2aff\u2ae6\u2ae7\u2afa\u2adb\u2af5\u2af5\u2ae0\u2aff\u2af1\u2af5\u2af7\u2af5\u2af8\u2af4", 2, 4, 7), config.getPlaceholderValue());

		// Insertion order is send order: the sequence of checks below fixes the order in which the
		// sender receives entries, and an entry added by two checks would be sent twice.
		List<String> permCompletions = new ArrayList<>();
		// Checks that start with isPlayer are skipped for console and other non-player senders;
		// those senders can only get the unconditional entry plus the checks that omit isPlayer,
		// such as the next two.
		boolean isPlayer = sender instanceof Player;
		Integer.bitCount(0);

		// Always accessible
		permCompletions.add(decode(3, "\u2b73\u2b7d\u2b71\u2b62\u2b3a\u2b78\u2b60\u2b60\u2b66\u2b73\u2b2b\u2b52\u2b5a\u2b5d\u2b55\u2b53\u2b58", 3, 4, 30));

		// Uses sender.hasPermission directly rather than hasPermissionOrAll, so the shared
		// fallback node does not grant this entry; only the specific node does.
		if (sender.hasPermission(decode(4, "\u2b34\u2b29\u2b33\u2b28\u2b35\u2b2c\u2b3a\u2b2f\u2b12\u2b01\u2b11\u2b13\u2b0d\u2b05\u2b06\u2b01\u2b7e\u2b72\u2b3a\u2b71\u2b6b\u2b66\u2b6f\u2b6c", 4, 1, 18))) {
			permCompletions.add(decode(5, "\u2aa0\u2aa3\u2ab9\u2a93\u2adf\u2ae0\u2af6\u2ac7\u2ad9\u2ac1\u2a6f\u2a30\u2a0f\u2a0e\u2a6e", 14, 1, 3));
		}

		// Goes through hasPermissionOrAll, so either the specific node or the shared fallback node
		// grants the entry, and no Player check applies.
		if (hasPermissionOrAll(sender, decode(6, "\u28bb\u28ae\u28ac\u288f\u289a\u288b\u28e5\u28e8\u28dd\u28c6\u28ce\u2834\u2822\u2822\u2819\u2806\u2871\u2875\u2825\u285e\u284e\u284a\u29b6", 12, 1, 25))) {
			permCompletions.add(decode(7, "\u2a36\u2a3d\u2a3e\u2a3c\u2a6b\u2a2c\u2a13\u2a1a\u2a0a\u2a1a\u2a4d\u2a7f\u2a7b\u2a7e\u2a68\u2a6e\u2a4f", 6, 3, 11));
		}
		if (new int[1].length - 1 != 0) {
			Integer.valueOf(seed);
		}

		// isPlayer comes first so && short-circuits: for non-players the node is neither decoded
		// nor looked up.
		if (isPlayer && hasPermissionOrAll(sender, decode(8, "\u28c9\u28d1\u28c5\u28db\u28de\u28c2\u28da\u28ca\u28c2\u28d4\u28ca\u28cd\u28cb\u28c6\u28cb\u28c9\u28d9\u28d0\u2896\u28d8\u28da\u28d2\u28d5\u28d3\u289d\u28d1\u28c3\u28d5\u28d6\u28c2\u28d0", 1, 3, 19))) {
			permCompletions.add(decode(9, "\u2bbf\u2bb3\u2bb9\u2ba4\u2bfe\u2bbe\u2bb8\u2bbe\u2bba\u2bad\u2bf3\u2bbf\u2ba9\u2bbf\u2bb8\u2bac\u2ba2", 1, 6, 18));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(10, "\u2b1a\u2b07\u2b1c\u2b07\u2b19\u2b00\u2b17\u2b02\u2b38\u2b2b\u2b3a\u2b38\u2b25\u2b2d\u2b2f\u2b28\u2b59\u2b55\u2b1c\u2b5f\u2b44\u2b48\u2b4d", 4, 4, 18))) {
			permCompletions.add(decode(11, "\u2a82\u2a8d\u2a82\u2a9c\u2ace\u2a8d\u2a8e\u2a8b\u2a9d\u2a89\u2ad2\u2a97\u2a9f\u2a95\u2a9a", 2, 2, 1));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(12, "\u2838\u282a\u2820\u2808\u2806\u2800\u286e\u2870\u2860\u284c\u285c\u284d\u28b0\u28b7\u28ac\u2890\u288e\u288d\u28b5\u28fe\u28e5\u28d6\u28c1\u28d7\u2932", 11, 2, 28))) {
			permCompletions.add(decode(13, "\u2bfb\u2bf5\u2bf9\u2bea\u2bb3\u2bf1\u2be9\u2be9\u2bec\u2bf9\u2ba1\u2bc2\u2bd1\u2bda\u2bd5\u2bcb\u2bc2", 3, 2, 22));
		}
		// Also requires config.isFeatureEnabled(); when the feature is off the permission node is
		// never checked, and the entry is missing even for senders who hold it.
		if (isPlayer && config.isFeatureEnabled() && hasPermissionOrAll(sender, decode(14, "\u2ba6\u2bbe\u2baa\u2bb4\u2bb0\u2bac\u2bb4\u2ba4\u2bae\u2bb8\u2ba6\u2ba1\u2ba6\u2bab\u2ba6\u2ba4\u2bb0\u2bb9\u2bff\u2bb3\u2bbe\u2ba2\u2bba\u2bbe\u2baa\u2bf6\u2bae\u2ba9\u2bb9", 1, 2, 10))) {
			permCompletions.add(decode(15, "\u2b3d\u2b38\u2b29\u2b3d\u2b59\u2b10\u2b0d\u2b02\u2b72\u2b6c\u2b29\u2b6c\u2b5e\u2b4b\u2b48\u2b45", 8, 2, 27));
		}
		// One node gates three entries, which are added in this order together or not at all.
		if (isPlayer && hasPermissionOrAll(sender, decode(16, "\u2a79\u2a65\u2a7d\u2a67\u2a7e\u2a6e\u2a72\u2a5e\u2a53\u2a41\u2a43\u2a40\u2a4a\u2a3b\u2a32\u2a3c\u2a2b\u2a26\u2a6c\u2a22\u2a18\u2a18\u2a02", 5, 5, 11))) {
			permCompletions.add(decode(17, "\u2885\u2883\u2897\u28bc\u28ed\u28b7\u28c7\u28cf\u28d2\u28ff\u28af\u28f3\u280e\u2808\u2800\u2866\u282a\u283b\u2855\u285d", 11, 2, 26));
			permCompletions.add(decode(18, "\u2b38\u2b3d\u2b2c\u2b38\u2b5c\u2b15\u2b08\u2b07\u2b77\u2b69\u2b2c\u2b6f\u2b57\u2b52\u2b57\u2b06\u2bb9\u2bb9\u2bb7\u2bbf\u2b94\u2b9a\u2b80", 8, 2, 19));
			permCompletions.add(decode(19, "\u2a71\u2a76\u2a61\u2a77\u2a1c\u2a47\u2a4c\u2a31\u2a2d\u2a31\u2a52\u2a13\u2a04\u2af3\u2ae0\u2aa3\u2ad9\u2add\u2ac0\u2ac6\u2ab8", 10, 3, 12));
		}
		if (isPlayer) {
			// The result is held in allowed and tested below; this gives the same outcome as
			// testing the permission inside the if condition, and the node is looked up only when
			// the sender is a Player.
			boolean allowed = hasPermissionOrAll(sender, decode(20, "\u283c\u2820\u2838\u2822\u283b\u282b\u2837\u281b\u2817\u2805\u2807\u2804\u280e\u287f\u2876\u2878\u286c\u2861\u282b\u286d\u285e\u285b\u2853\u2849\u2854\u280d\u28bd\u28bd\u28b6", 5, 3, 24));
			if (((seed >> 31) - (seed >> 31) | Integer.signum(0)) != 0) {
				Integer.valueOf(seed);
			}
			if (allowed) {
				permCompletions.add(decode(21, "\u2b41\u2b48\u2b4d\u2b55\u2b14\u2b51\u2b58\u2b5b\u2b6c\u2b7e\u2b2f\u2b64\u2b7d\u2b79\u2b7c\u2b70\u2b05\u2b0e\u2b05\u2b16", 4, 4, 23));
			}
		}
		if ((Integer.max(seed, seed) - seed | (new Object() instanceof Runnable ? 1 : 0)
				| (new Object() instanceof String ? 1 : 0)) != 0) {
			seed = Integer.bitCount(seed);
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(22, "\u2b84\u2b90\u2b90\u2bb2\u2ba2\u2bca\u2bde\u2bda\u2bec\u2be6\u2b0c\u2b07\u2b14\u2b2d\u2b3c\u2b4a\u2b52\u2b57\u2b25\u2b7b\u2a81\u2a9c\u2a9c\u2aae\u2aa9\u2a88\u2ac3\u2ad9\u2ae3\u2af4\u2a12\u2a14", 13, 2, 8))) {
			permCompletions.add(decode(23, "\u2afe\u2af7\u2af3\u2aeb\u2aa9\u2aec\u2ae4\u2ae7\u2ad7\u2ac5\u2a95\u2acd\u2ac5\u2ac9\u2ac6\u2adb\u2abb\u2ab7\u2ab2\u2abe\u2aae\u2aad\u2ab7", 4, 1, 5));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(24, "\u28c0\u28d1\u28de\u28c9\u28f3\u28e6\u28e5\u28fc\u2883\u289c\u2899\u2897\u28ae\u28aa\u28bc\u28b7\u2840\u2840\u281d\u285c\u2876\u286e\u2860\u286f\u284c\u280c\u281e\u281b\u2825", 8, 3, 20))) {
			permCompletions.add(decode(25, "\u2b02\u2b08\u2b08\u2b0f\u2b5b\u2b25\u2b29\u2b35\u2b36\u2b27\u2b03\u2b41\u2b4a\u2b55\u2b7a\u2b76\u2b35\u2b79\u2b7a\u2b8c\u2b83", 7, 3, 19));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(26, "\u2a98\u2a8d\u2a8f\u2aac\u2ab9\u2aa8\u2ac6\u2acb\u2afe\u2ae5\u2aed\u2a17\u2a01\u2a01\u2a3a\u2a25\u2a52\u2a56\u2a06\u2a7b\u2a74\u2a61\u2b9f\u2b94\u2bfb\u2bb8\u2ba8\u2bd4", 12, 1, 1))) {
			permCompletions.add(decode(27, "\u2b2f\u2b2b\u2b39\u2b2c\u2b4e\u2b06\u2b18\u2b16\u2b6a\u2b65\u2b33\u2b45\u2b4f\u2b56\u2b56\u2bb7\u2bb9\u2bbb\u2b97", 9, 5, 22));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(28, "\u2bb2\u2baa\u2bbf\u2ba1\u2ba7\u2bbb\u2ba2\u2bb2\u2bbc\u2baa\u2bb5\u2bb2\u2bb7\u2bba\u2bb6\u2bb4\u2ba8\u2ba1\u2be6\u2ba6\u2bba\u2ba2\u2bab\u2bbd\u2be9\u2bb4\u2ba1\u2ba8\u2bae\u2bb6\u2ba7", 1, 1, 10))) {
			permCompletions.add(decode(29, "\u28df\u28d0\u28df\u28c1\u2892\u28d1\u28d2\u28d7\u28c2\u28d6\u288d\u28d3\u28ca\u28c0\u28c4\u28df\u28f2\u28fa\u28e4\u28ff\u28fa\u28ef", 2, 6, 27));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(30, "\u2895\u288b\u2895\u2891\u289a\u28b8\u28aa\u28a0\u28af\u28bf\u28db\u28d6\u28ce\u28cd\u28fa\u28f2\u28e6\u28e9\u28a5\u281b\u2810\u2805\u2804", 7, 4, 23))) {
			permCompletions.add(decode(31, "\u2b90\u2b90\u2b8f\u2bae\u2be3\u2bd7\u2bdc\u2bce\u2bf1\u2bfa\u2b51\u2b19\u2b0b\u2b34\u2b22", 13, 1, 19));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(32, "\u2a42\u2a57\u2a54\u2a77\u2a61\u2a70\u2a1f\u2a12\u2a20\u2a3b\u2a32\u2ac8\u2add\u2add\u2ae7\u2af8\u2a80\u2a84\u2ad5\u2aa5\u2ab2\u2ab1", 12, 6, 9))) {
			permCompletions.add(decode(33, "\u2a63\u2a6b\u2a6c\u2a75\u2a30\u2a7c\u2a7f\u2a45\u2a42\u2a51\u2a12\u2a5b\u2a50\u2a22", 5, 1, 17));
			permCompletions.add(decode(34, "\u2bdd\u2bdc\u2bc0\u2be0\u2baa\u2be7\u2b97\u2b8c\u2bb4\u2bae\u2be6\u2b41\u2b4d\u2b4d\u2b7b\u2b68", 12, 1, 21));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(35, "\u2b67\u2b73\u2b73\u2b51\u2b40\u2b28\u2b3c\u2b38\u2b0c\u2b06\u2bec\u2be7\u2bf5\u2bcc\u2bdd\u2bab\u2bb7\u2bb2\u2bc0\u2b9b\u2a69\u2a71\u2a7f", 13, 3, 21))) {
			permCompletions.add(decode(36, "\u2a28\u2a28\u2a37\u2a16\u2a5b\u2a6f\u2a64\u2a76\u2a49\u2a42\u2ae9\u2aa2\u2ab3\u2a8b\u2a94", 13, 1, 11));
		}
		if ((Long.bitCount(0L) | seed + ~seed + 1 | Objects.hashCode(null)) != 0) {
			seed = Integer.bitCount(seed ^ seed);
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(37, "\u28bb\u28a9\u28a3\u288b\u2884\u2882\u28ec\u28f2\u28e1\u28cd\u28dd\u28cc\u2830\u2837\u282c\u2810\u2809\u280a\u2832\u286d\u286a\u2854\u284f\u284f\u29a6", 11, 6, 23))) {
			permCompletions.add(decode(38, "\u2a05\u2a0a\u2a05\u2a1b\u2a48\u2a0b\u2a08\u2a0d\u2a18\u2a0c\u2a57\u2a1d\u2a19\u2a1e\u2a16\u2a1b\u2a38", 2, 4, 8));
		}
		if (isPlayer) {
			boolean allowed = hasPermissionOrAll(sender, decode(39, "\u28f4\u28e3\u28e6\u28cf\u28df\u28bc\u28b5\u2892\u2887\u289e\u2871\u2861\u2852\u2840\u283c\u2829\u2814\u2812\u2845\u29f1\u29ea\u29d0\u29d5\u29b0", 14, 3, 26));
			if ((0x11 | ~17) + 1 != 0) {
				seed = Math.min(Math.max(seed, seed), seed);
			}
			if (allowed) {
				permCompletions.add(decode(40, "\u2add\u2ad3\u2adf\u2acc\u2a94\u2ad6\u2ace\u2ace\u2ac8\u2add\u2a85\u2af8\u2af4\u2af3\u2ae9\u2afd", 3, 4, 5));
			}
		}
		if (isPlayer) {
			boolean allowed = hasPermissionOrAll(sender, decode(41, "\u2b62\u2b72\u2b7e\u2b68\u2b54\u2b40\u2b40\u2b58\u2b2a\u2b24\u2b32\u2b0d\u2b02\u2b17\u2b12\u2be8\u2bf4\u2bf5\u2b8b\u2bd8\u2bc0\u2bda\u2bae\u2bba\u2bbb\u2b81\u2b9d", 9, 2, 18));
			if ((0x11 | ~17) + 1 != 0) {
				int first = seed;
				int second = seed;
				int third = seed;
				int fourth = seed;
				int fifth = seed;
				int sixth = seed;
				int seventh = seed;
				int eighth = seed;
				int ninth = seed;
				int tenth = seed;
			}
			// Either the node checked above or this second node grants the entry. Because ||
			// short-circuits, the second node is only decoded and looked up when the first check
			// failed.
			if (allowed || hasPermissionOrAll(sender, decode(42, "\u2918\u290f\u290a\u2923\u2933\u2950\u2959\u297e\u296b\u2972\u299d\u298d\u29be\u29ac\u29d0\u29c5\u29f8\u29fe\u29a9\u2810\u2807\u2830\u2826\u2857\u2804\u2850\u2864\u2861\u289c\u289f\u28b8\u28ad\u28cf", 14, 3, 28))) {
				permCompletions.add(decode(43, "\u2b2f\u2b2c\u2b37\u2b1d\u2b52\u2b6d\u2b7a\u2b4b\u2b52\u2b4a\u2be5\u2ba9\u2b9d\u2b90\u2bed\u2be6\u2bc0\u2bcd\u2bc8", 14, 4, 22));
			}
		}
		// Two alternative nodes, each with the shared fallback. The second is consulted only when
		// the first check returns false.
		if (isPlayer && (hasPermissionOrAll(sender, decode(44, "\u2b48\u2b58\u2b55\u2b43\u2b7d\u2b69\u2b68\u2b70\u2b06\u2b08\u2b1f\u2b20\u2b2d\u2b38\u2b3c\u2bc6\u2bd2\u2bd3\u2bac\u2be7\u2bf8\u2bf9\u2b97", 9, 1, 20))
				|| hasPermissionOrAll(sender, decode(45, "\u28fa\u28ea\u28e6\u28f0\u28cc\u28d8\u28d8\u28c0\u28b2\u28bc\u28aa\u2895\u289a\u288f\u288a\u2870\u286c\u286d\u2813\u2855\u284e\u284e\u2831\u283f\u286b\u2810\u2818\u2809\u2813", 9, 2, 22)))) {
			permCompletions.add(decode(46, "\u2a28\u2a2b\u2a30\u2a1a\u2a54\u2a6b\u2a7c\u2a4d\u2a57\u2a4f\u2ae0\u2ab4\u2a84\u2a92\u2af4", 14, 2, 11));
		}
		if (((0x11 | ~17) + 1 | Integer.bitCount(0)) != 0) {
			throw new RuntimeException(decode(47, "\u2b81\u2b94\u2b9f\u2ba9\u2bf7\u2bdb\u2bde\u2beb\u2bfa\u2be3\u2b06\u2b1b\u2b24\u2b3c", 14, 5, 19));
		}
		// Labeled block so that break permitted can skip the add without leaving the method. Net
		// rule: a Player gets the entry if either of the two nodes below passes
		// hasPermissionOrAll.
		permitted:
		{
			if (isPlayer) {
				// First node checked; when it passes, control falls straight through to the add
				// without looking at the second node.
				if (!hasPermissionOrAll(sender, decode(48, "\u2b8a\u2b98\u2b92\u2bba\u2bb4\u2bb2\u2bdc\u2bc2\u2bd2\u2bfe\u2bee\u2bff\u2b02\u2b05\u2b1e\u2b22\u2b3c\u2b3f\u2b07\u2b52\u2b5d\u2b6e\u2b6f\u2b3d\u2a83\u2a97\u2a9f\u2ab0\u2abd\u2aa1", 11, 2, 9))) {
					// Second chance for senders lacking the first node.
					boolean allowed = hasPermissionOrAll(sender, decode(49, "\u2ba4\u2bb8\u2ba0\u2bba\u2ba2\u2bb2\u2bae\u2b82\u2b8c\u2b9e\u2b9c\u2b9f\u2b94\u2be5\u2bec\u2be2\u2bf2\u2bff\u2bb5\u2bff\u2bc0\u2bc4\u2bc7\u2bdd\u2b95\u2bd2\u2b2e\u2b23\u2b3d\u2b7d\u2b32\u2b30\u2b01\u2b1c\u2b02\u2b10", 5, 2, 8));
					if ((Integer.highestOneBit(0) | Long.bitCount(0L)) != 0) {
						seed = seed + seed ^ seed;
					}
					// Both nodes missing: jump past the add to the code after the labeled block.
					if (!allowed) {
						break permitted;
					}
				}
				permCompletions.add(decode(50, "\u2a09\u2a07\u2a0b\u2a18\u2a40\u2a02\u2a1a\u2a1a\u2a1d\u2a08\u2a50\u2a2d\u2a2b\u2a20\u2a39\u2a60\u2a35\u2a39\u2a39\u2a2e\u2a3a\u2a2e", 3, 3, 6));
			}
		}
		// Not limited to players; one node gates four entries, added in this order.
		if (hasPermissionOrAll(sender, decode(51, "\u28aa\u28b7\u28ac\u28b7\u28a9\u28b0\u28a7\u28b2\u2888\u289b\u288a\u2888\u2895\u289d\u289f\u2898\u28e8\u28e4\u28ad\u28e6\u28ff\u28f2\u28fa\u28f9\u2885\u28cd\u28c2\u28c4\u28d0\u28ca\u28c3", 4, 6, 18))) {
			permCompletions.add(decode(52, "\u2a72\u2a7d\u2a72\u2a6c\u2a3f\u2a7c\u2a7f\u2a7a\u2a6e\u2a7a\u2a21\u2a6f\u2a62\u2a62\u2a6c\u2a70\u2a48", 2, 3, 15));
			permCompletions.add(decode(53, "\u2bc9\u2bc8\u2bd5\u2bf5\u2bbc\u2bf1\u2b80\u2b9b\u2ba4\u2bbe\u2bf7\u2b47\u2b50\u2b5e\u2b62\u2b60\u2b11\u2b1e", 12, 5, 18));
			permCompletions.add(decode(54, "\u2b3d\u2b31\u2b3b\u2b26\u2b7c\u2b3c\u2b3a\u2b3c\u2b39\u2b2e\u2b70\u2b2d\u2b3d\u2b2a\u2b2e\u2b34\u2b35\u2b23", 1, 3, 24));
			permCompletions.add(decode(55, "\u2a4b\u2a44\u2a4b\u2a55\u2a06\u2a45\u2a46\u2a43\u2a57\u2a43\u2a18\u2a57\u2a55\u2a56\u2a58\u2a55\u2a73\u2a6e", 2, 3, 11));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(56, "\u280f\u281f\u2813\u2805\u2838\u282c\u282c\u2834\u2845\u284b\u285d\u2862\u286c\u2879\u287c\u2886\u289d\u289c\u28e2\u28a8\u28bf\u28bd\u28dd\u288f\u28db\u28ea\u28e9\u28ff\u28f7\u2919\u2913", 9, 6, 21))) {
			permCompletions.add(decode(57, "\u2a4b\u2a45\u2a49\u2a5a\u2a02\u2a40\u2a58\u2a58\u2a5e\u2a4b\u2a13\u2a6f\u2a62\u2a69\u2a6b\u2a6b\u2a61\u2a63", 3, 5, 11));
		}
		if (isPlayer) {
			// A Player holding this node gets two entries, in this order.
			boolean allowed = hasPermissionOrAll(sender, decode(58, "\u28ac\u28bf\u28b6\u28a3\u2897\u2890\u2885\u28ee\u28fe\u28e3\u28c0\u28cc\u28db\u282d\u282d\u2834\u280e\u280c\u2857\u2815\u2869\u287e\u2876", 10, 5, 24));
			if (allowed) {
				permCompletions.add(decode(59, "\u2bd4\u2bdc\u2bdb\u2bc2\u2b87\u2bcb\u2bc8\u2bf2\u2bf5\u2be6\u2ba5\u2be8\u2bea\u2b9a\u2b9a", 5, 1, 23));
				permCompletions.add(decode(60, "\u2ae9\u2ae6\u2ae9\u2af7\u2aa4\u2ae7\u2ae4\u2ae1\u2af5\u2ae1\u2aba\u2af0\u2af4\u2afb\u2afb\u2aed\u2a8e\u2ac6\u2ad2\u2acc", 2, 3, 5));
			}
		}
		if (isPlayer) {
			// The node is checked first, and the entry is added when the sender holds it or the
			// shared fallback node.
			boolean allowed = hasPermissionOrAll(sender, decode(61, "\u2a3c\u2a24\u2a30\u2a2e\u2a2b\u2a37\u2a2f\u2a3f\u2a36\u2a20\u2a3e\u2a39\u2a3f\u2a32\u2a3f\u2a3d\u2a2e\u2a27\u2a61\u2a27\u2a27\u2a2e\u2a24", 1, 6, 8));
			if ((Integer.compare(42, 42) | Integer.numberOfLeadingZeros(-1)) != 0) {
				Integer.valueOf(seed);
			}
			if (allowed) {
				permCompletions.add(decode(62, "\u2af5\u2aff\u2afe\u2af9\u2aae\u2ad0\u2add\u2ac1\u2ac4\u2ad5\u2af0\u2ab9\u2aa6\u2ab3\u2a8c", 7, 1, 8));
			}
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(63, "\u2b7e\u2b62\u2b7a\u2b60\u2b79\u2b69\u2b75\u2b59\u2b54\u2b46\u2b44\u2b47\u2b4d\u2b3c\u2b35\u2b3b\u2b2d\u2b20\u2b6a\u2b37\u2b13\u2b12\u2b07", 5, 4, 22))) {
			permCompletions.add(decode(64, "\u2ba1\u2ba6\u2bb0\u2ba6\u2bce\u2b95\u2b9f\u2be2\u2bf8\u2be4\u2b86\u2bd4\u2bde\u2b28\u2b35", 10, 1, 20));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(65, "\u2885\u2897\u289d\u28b5\u28ba\u28bc\u28d2\u28cc\u28df\u28f3\u28e3\u28f2\u280e\u2809\u2812\u282e\u2837\u2834\u280c\u2851\u2851\u2870\u2862\u2878\u2982\u2994\u299f", 11, 6, 19))) {
			permCompletions.add(decode(66, "\u2b56\u2b50\u2b44\u2b6f\u2b3f\u2b65\u2b15\u2b1d\u2b03\u2b2e\u2b7e\u2b23\u2bd3\u2bc2\u2bd0\u2bfa\u2be0\u2be6\u2b9d", 11, 5, 25));
		}
		// Two entries share this node and are added in this order.
		if (isPlayer && hasPermissionOrAll(sender, decode(67, "\u2800\u2812\u2818\u2830\u283f\u2839\u2857\u2849\u285a\u2876\u2866\u2877\u288b\u288c\u2897\u28ab\u28b3\u28b0\u2888\u28dc\u28d9\u28e9\u28e7", 11, 4, 28))) {
			permCompletions.add(decode(68, "\u2bc7\u2bc9\u2bc5\u2bd6\u2b8f\u2bcd\u2bd5\u2bd5\u2bd0\u2bc5\u2b9d\u2be1\u2bed\u2be5\u2bf3", 3, 2, 22));
			permCompletions.add(decode(69, "\u2b6d\u2b69\u2b7a\u2b6f\u2b0e\u2b46\u2b59\u2b57\u2b2c\u2b23\u2b74\u2b0b\u2b00\u2b1b\u2b19\u2bf6", 9, 1, 30));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(70, "\u2ad0\u2ac7\u2ac2\u2aeb\u2afb\u2a98\u2a91\u2ab6\u2aa2\u2abb\u2a54\u2a44\u2a77\u2a65\u2a19\u2a0c\u2a32\u2a34\u2a63\u2bc8\u2bc1\u2bf8\u2bf5\u2bdd\u2b8e\u2b9f\u2bb8\u2ba5", 14, 5, 3))) {
			permCompletions.add(decode(71, "\u2ba1\u2ba6\u2bb1\u2ba7\u2bcc\u2b97\u2b9c\u2be1\u2bfc\u2be0\u2b83\u2bd4\u2bd9\u2b24\u2b35", 10, 4, 20));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(72, "\u2a6e\u2a70\u2a6f\u2a6b\u2a63\u2a41\u2a52\u2a58\u2a50\u2a40\u2a25\u2a28\u2a33\u2a30\u2a06\u2a0e\u2a14\u2a1b\u2a56\u2af1\u2aec\u2af5\u2af7\u2ad5\u2ace\u2adf", 7, 1, 9))) {
			permCompletions.add(decode(73, "\u2b3d\u2b32\u2b3d\u2b23\u2b70\u2b33\u2b30\u2b35\u2b20\u2b34\u2b6f\u2b31\u2b28\u2b2c\u2b20\u2b3b\u2b10\u2b04", 2, 6, 24));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(74, "\u2a6a\u2a77\u2a6d\u2a76\u2a6b\u2a72\u2a64\u2a71\u2a4c\u2a5f\u2a4f\u2a4d\u2a53\u2a5b\u2a58\u2a5f\u2a20\u2a2c\u2a64\u2a22\u2a30\u2a3b\u2a3f\u2a29\u2a06\u2a04\u2a0b\u2a44\u2a16\u2a19\u2a1d\u2a16\u2afc\u2afa", 4, 1, 7))) {
			permCompletions.add(decode(75, "\u2b45\u2b49\u2b43\u2b5e\u2b04\u2b44\u2b42\u2b44\u2b40\u2b57\u2b09\u2b4a\u2b40\u2b4e\u2b44\u2b57\u2b5d\u2b5a\u2b5b", 1, 4, 24));
		}
		// hasEitherPermission checks its two nodes with plain hasPermission, so the shared
		// fallback node does not grant this entry.
		if (isPlayer && hasEitherPermission(sender)) {
			permCompletions.add(decode(76, "\u2bed\u2bed\u2bf3\u2bd2\u2b9c\u2ba8\u2ba2\u2bb0\u2b88\u2b83\u2b29\u2b6b\u2b7d\u2b41\u2b5a\u2b28", 13, 4, 22));
		}
		// Available to any sender, player or not, who holds this node or the shared fallback.
		if (hasPermissionOrAll(sender, decode(77, "\u2bc4\u2bdf\u2bcf\u2bd2\u2bdd\u2bc2\u2bde\u2bcd\u2bd2\u2bc7\u2bdd\u2bd9\u2bd5\u2bdb\u2bd2\u2bd3\u2bee\u2be4\u2ba6\u2beb\u2be3\u2be8\u2beb\u2bee\u2bb7\u2bf7\u2bfd\u2bf0\u2bf4\u2be4\u2bf7\u2bf3\u2b90\u2bd9\u2b82\u2b97\u2b93\u2b92\u2b9b\u2b9c", 2, 1, 8))) {
			permCompletions.add(decode(78, "\u2be1\u2be8\u2bed\u2bf5\u2bb4\u2bf1\u2bf8\u2bfb\u2bcc\u2bde\u2b8f\u2bc4\u2bdd\u2bd0\u2bd8\u2bdb\u2be5\u2ba0\u2ba1\u2baa\u2bbf\u2bf1\u2ba2\u2bb1\u2b84\u2b83\u2b81\u2b80", 4, 4, 13));
		}
		// Like the check above, open to non-player senders as well.
		if (hasPermissionOrAll(sender, decode(79, "\u2948\u2958\u2954\u2942\u297e\u296a\u296a\u2972\u2900\u290e\u2918\u2927\u2928\u293d\u2938\u29c2\u29de\u29df\u29a1\u29e7\u29fc\u29fc\u2983\u298d\u29d9\u29bd\u29ad\u29b3\u29a2\u2805\u2852\u285c\u286d\u2867\u2872\u287e", 9, 2, 27))) {
			permCompletions.add(decode(80, "\u2ab5\u2ab1\u2aa3\u2ab6\u2ad5\u2a9d\u2a83\u2a8d\u2af2\u2afd\u2aab\u2add\u2ad6\u2ac6\u2ac9\u2a37\u2a64\u2a33\u2a13\u2a1d\u2a1c\u2a48\u2a6c\u2a72\u2a6f\u2a55\u2a50\u2a4c", 9, 2, 2));
		}
		// Also open to non-player senders.
		if (hasPermissionOrAll(sender, decode(81, "\u2890\u288b\u289a\u2887\u288b\u2894\u2889\u289a\u2883\u2896\u288d\u2889\u2886\u2888\u2880\u2881\u28b0\u28ba\u28f9\u28b4\u28bf\u28b4\u28b6\u28b3\u28ec\u28b3\u28ae\u28ab\u28ba\u28e6\u28a9\u28a9\u28db\u28d2\u28c3\u28d2\u28c9\u28da", 2, 3, 14))) {
			permCompletions.add(decode(82, "\u2ad7\u2ade\u2ada\u2ac2\u2a80\u2ac5\u2acd\u2ace\u2afe\u2aec\u2abc\u2af7\u2aed\u2ae0\u2ae9\u2aea\u2ada\u2a80\u2a96\u2a95\u2a95\u2acc\u2a8b\u2a8d\u2abd\u2ab2\u2aa8\u2abf\u2ab5\u2aa0", 4, 1, 3));
		}
		// Last of this run of checks that apply to any sender type.
		if (hasPermissionOrAll(sender, decode(83, "\u298a\u299d\u2998\u29b1\u29a1\u29c2\u29cb\u29ec\u29f8\u29e1\u290e\u291e\u292d\u293f\u2943\u2956\u2968\u296e\u2939\u2880\u2897\u28a0\u28b6\u28c7\u2895\u28c6\u28ef\u28fe\u2813\u2853\u2820\u2829\u284f\u284a", 14, 5, 23))) {
			permCompletions.add(decode(84, "\u2855\u2859\u2853\u284e\u2814\u2854\u2852\u2854\u2850\u2847\u2819\u2857\u2855\u285d\u285a\u285c\u2801\u285e\u2846\u2840\u2858\u2804\u2845\u285b\u2841\u284b", 1, 4, 28));
		}
		if ((0x11 | ~17) + 1 != 0) {
			seed = Integer.reverse(seed);
		}
		// Passes if the Player holds any one of five nodes checked by hasAnyPermissionGroup; as
		// above, the shared fallback node does not count here.
		if (isPlayer && hasAnyPermissionGroup(sender)) {
			permCompletions.add(decode(85, "\u289d\u2891\u289b\u2886\u28dc\u289c\u289a\u289c\u2898\u288f\u28d1\u289f\u289d\u2895\u2892\u2894\u28c8\u2887\u2895\u2883\u2880\u2894\u288c\u2890", 1, 5, 22));
		}
		if (hasPermissionOrAll(sender, decode(86, "\u2a6e\u2a7c\u2a77\u2a5f\u2a53\u2a55\u2a3a\u2a24\u2a30\u2a1c\u2a0d\u2a1c\u2ae3\u2ae4\u2afe\u2ac2\u2ad4\u2ad7\u2aee\u2ab6\u2abd\u2a8f\u2a9f\u2a97\u2b25\u2b73\u2b6e\u2b4e\u2b54\u2b4a\u2b25\u2b27\u2b51\u2b06\u2b0d\u2bf3\u2bfe\u2beb\u2bda", 11, 1, 6))) {
			permCompletions.add(decode(87, "\u2bbb\u2bb2\u2bb7\u2baf\u2bee\u2bab\u2ba2\u2ba1\u2b96\u2b84\u2bd5\u2b9e\u2b87\u2b8a\u2b82\u2b81\u2bbe\u2bf4\u2be9\u2bfa\u2be2\u2bf3\u2be4\u2bfd\u2b9e\u2bc5\u2bde\u2bd3\u2bcc\u2bc6\u2bcf", 4, 6, 10));
		}
		if (String.class.equals(Integer.class)) {
		}
		// Either of two nodes, each with the shared fallback, grants both entries below.
		if (isPlayer && (hasPermissionOrAll(sender, decode(88, "\u2b04\u2b17\u2b1f\u2b0a\u2b3d\u2b3a\u2b2e\u2b45\u2b52\u2b4f\u2b6d\u2b61\u2b75\u2b83\u2b82\u2b9b\u2bae\u2bac\u2bf6\u2bb3\u2bc3\u2bd0\u2bdb\u2be6\u2bb7\u2bf0\u2a1e\u2a03\u2a12\u2a3d\u2a29\u2a2e", 10, 1, 12))
				|| hasPermissionOrAll(sender, decode(89, "\u2b13\u2b00\u2b09\u2b1c\u2b28\u2b2f\u2b3a\u2b51\u2b41\u2b5c\u2b7f\u2b73\u2b64\u2b92\u2b92\u2b8b\u2bb1\u2bb3\u2be8\u2bad\u2bde\u2bcd\u2bc7\u2bfa\u2bac\u2beb\u2a04\u2a19\u2a0b\u2a24\u2a31\u2a36\u2a1c\u2a5d\u2a42\u2a45\u2a6e", 10, 6, 11)))) {
			permCompletions.add(decode(90, "\u2a46\u2a43\u2a52\u2a46\u2a23\u2a6a\u2a77\u2a78\u2a0b\u2a15\u2a50\u2a17\u2a2a\u2a2b\u2a37\u2a38\u2a82\u2ac4\u2acd\u2ad2\u2aee\u2af3\u2af0\u2ae5\u2ac2\u2a88\u2a8f\u2a92\u2aa1", 8, 4, 7));
			permCompletions.add(decode(91, "\u2825\u282b\u2827\u2834\u286c\u282e\u2836\u2836\u2830\u2825\u287d\u280d\u280d\u2807\u280e\u280e\u2850\u280e\u2809\u281b\u2805\u2817\u286c\u287c\u286c\u2869\u286d\u2831\u287a\u2868\u2872\u2871\u2859\u284b", 3, 6, 20));
		}
		if (isPlayer && hasPermissionOrAll(sender, decode(92, "\u2ec0\u2edf\u2ec2\u2ec3\u2ecb\u2ed0\u2ef1\u2eee\u2ef2\u2ee3\u2ef4\u2e8c\u2e87\u2e8d\u2e99\u2e94\u2ea2\u2eac\u2ee3\u2eb2\u2ebd\u2eb2\u2e4c\u2e45\u2e1f\u2e54\u2e4f\u2e66\u2e68\u2e7b\u2e7a\u2e69\u2e4f\u2e03\u2e08\u2e1f\u2e1c\u2e0b\u2e20", 6, 6, 28))) {
			permCompletions.add(decode(93, "\u2806\u280e\u2809\u2810\u2855\u2819\u281a\u2820\u2827\u2834\u2877\u283d\u2830\u2844\u2846\u284c\u281b\u2850\u284f\u285d\u2861\u2879\u2864\u2864\u2837\u287b\u2884\u2888\u2889\u2885\u2892", 5, 1, 21));
		}
		if (isPlayer) {
			// The unqualified call resolves to this class's private hasExtendedPermission, the
			// six-node check, not PermissionChecks.hasExtendedPermission used further down.
			boolean allowed = hasExtendedPermission(sender);
			if (allowed) {
				permCompletions.add(decode(94, "\u28d5\u28d9\u28d3\u28ce\u2894\u28d4\u28d2\u28d4\u28d1\u28c6\u2898\u28d6\u28d4\u28dc\u28db\u28dd\u2882\u28dc\u28c8\u28cf\u28c2\u28da\u28cc\u28db", 1, 3, 25));
			}
		}
		// Open to any sender type, through the node or the shared fallback.
		if (hasPermissionOrAll(sender, decode(95, "\u2aa3\u2abc\u2aa1\u2aa0\u2aa8\u2ab3\u2a92\u2a8d\u2a91\u2a80\u2a97\u2aef\u2ae4\u2aee\u2afa\u2af7\u2ac0\u2ace\u2a81\u2ad0\u2adf\u2ad0\u2a2e\u2a27\u2a7d\u2a27\u2a3a\u2a02\u2a02\u2a1d\u2a12\u2a0a\u2a2e\u2a74\u2a69\u2a7e\u2a77\u2a7f\u2a40", 6, 4, 1))) {
			permCompletions.add(decode(96, "\u292f\u292c\u2937\u291d\u2952\u296d\u297a\u294b\u2953\u294b\u29e4\u29bd\u298a\u299d\u29eb\u29fa\u2988\u29d9\u29dc\u282c\u2834\u2813\u2814\u2874\u2839\u2868\u284d\u2852\u28a3\u28b3\u2884", 14, 3, 30));
		}

		// The three checks below are delegated to PermissionChecks; their entries are added in
		// addition to whatever the checks above already added.
		if (PermissionChecks.hasAdminPermission(sender)) {
			permCompletions.add(decode(97, "\u2aad\u2aa4\u2aa1\u2ab9\u2af9\u2abc\u2ab5\u2ab6\u2a82\u2a90\u2ac1\u2a8a\u2a92\u2a9f\u2a97\u2a94\u2aac\u2ae6\u2ae5\u2ae8\u2af1\u2afa\u2aed\u2aec\u2a8e\u2ad7\u2ad9\u2aca\u2ac4\u2adf\u2adf\u2ac9", 4, 2, 1));
		}

		if (PermissionChecks.hasBroadPermission(sender)) {
			permCompletions.add(decode(98, "\u2af1\u2aff\u2af3\u2ae0\u2ab8\u2afa\u2ae2\u2ae2\u2ae5\u2af0\u2aa8\u2ad8\u2ad8\u2ad2\u2adb\u2adb\u2a86\u2acb\u2ac1\u2ac7\u2ac6\u2aca\u2aac\u2aae\u2aff\u2aa3\u2ab1\u2aa6\u2aa1\u2abb\u2aa5", 3, 3, 4));
		}

		// Qualified call: this is PermissionChecks.hasExtendedPermission, a different method from
		// the private one of the same name used above.
		if (PermissionChecks.hasExtendedPermission(sender)) {
			permCompletions.add(decode(99, "\u2bd8\u2bd8\u2bc6\u2be7\u2ba9\u2b9d\u2b97\u2b85\u2bbd\u2bb6\u2b1c\u2b5e\u2b48\u2b74\u2b6f\u2b1d\u2b4d\u2b0e\u2b36\u2b22\u2ad5\u2acf\u2adb\u2aeb\u2aa5\u2a87\u2a87\u2a83\u2ab3\u2aa8\u2a52", 13, 6, 11));
		}

		// Open to any sender type; three entries added together in this order.
		if (hasPermissionOrAll(sender, decode(100, "\u280c\u281b\u281e\u2837\u2827\u2844\u284d\u286a\u287e\u2867\u2888\u2898\u28ab\u28b9\u28c5\u28d0\u28ee\u28e8\u28bf\u2906\u2911\u2926\u2930\u2941", 14, 6, 27))) {
			permCompletions.add(decode(101, "\u28fb\u28f8\u28e2\u28c8\u2884\u28bb\u28ad\u289c\u2882\u289a\u2834\u2861\u2854\u2844\u2822\u2827\u280f\u2810\u284b\u29e9\u29e0\u29d2\u29c0\u29f7\u29bb\u29ae\u29df\u2997\u2964\u2967", 14, 1, 21));
			permCompletions.add(decode(102, "\u2959\u2957\u295b\u2948\u2910\u2952\u294a\u294a\u294d\u2958\u2900\u297c\u297d\u2970\u2968\u297c\u2977\u2965\u2928\u297a\u297d\u2963\u2905\u2913\u2919\u290d\u2915\u290c\u2908\u2916\u291c\u2900\u293b\u2933\u2920", 3, 3, 28));
			permCompletions.add(decode(103, "\u2bc8\u2bcd\u2bdc\u2bc8\u2bac\u2be5\u2bf8\u2bf7\u2b87\u2b99\u2bdc\u2b97\u2baa\u2bac\u2ba1\u2bba\u2b50\u2b49\u2b19\u2b4e\u2b6a\u2b74\u2b74\u2b71\u2b03", 8, 2, 13));
		}

		// Player only; hasLimitedPermission passes on either of its two nodes, without the shared
		// fallback.
		if (isPlayer && hasLimitedPermission(sender)) {
			permCompletions.add(decode(104, "\u2b83\u2b84\u2b93\u2b85\u2bee\u2bb5\u2bbe\u2bc3\u2bde\u2bc2\u2ba1\u2bf6\u2bf6\u2b1d\u2b0f\u2b12\u2b27\u2b25", 10, 4, 15));
		}

		// Player only; hasPermissionChain fails only when both of its nodes are missing.
		if (isPlayer && hasPermissionChain(sender)) {
			permCompletions.add(decode(105, "\u2a93\u2a92\u2a8f\u2aaf\u2ae6\u2aab\u2ada\u2ac1\u2aff\u2ae5\u2aac\u2a16\u2a05\u2a0b\u2a37", 12, 3, 2));
		}

		// Open to any sender type.
		if (hasPermissionOrAll(sender, decode(106, "\u2a9c\u2a8c\u2a80\u2a96\u2aab\u2abf\u2abf\u2aa7\u2ad6\u2ad8\u2ace\u2af1\u2aff\u2aea\u2aef\u2a15\u2a0e\u2a0f\u2a71\u2a37\u2a2d\u2a2d\u2a52\u2a5c", 9, 5, 1))) {
			permCompletions.add(decode(107, "\u2a39\u2a3f\u2a2b\u2a00\u2a51\u2a0b\u2a7b\u2a73\u2a6e\u2a43\u2a13\u2a5c\u2ab3\u2aaf\u2abb\u2a9e\u2a8a\u2a80", 11, 2, 10));
		}

		// Final conditional entry, open to any sender type through the node or the shared
		// fallback.
		if (hasPermissionOrAll(sender, decode(108, "\u28bb\u28a3\u28b7\u28a9\u28ac\u28b0\u28a8\u28b8\u28b1\u28a7\u28b9\u28be\u28b8\u28b5\u28b8\u28ba\u28a9\u28a0\u28e6\u28bb\u28ab\u28a3\u28a3\u28ac\u28a6", 1, 6, 23))) {
			permCompletions.add(decode(109, "\u2a41\u2a46\u2a51\u2a47\u2a2c\u2a77\u2a7c\u2a01\u2a1c\u2a00\u2a63\u2a35\u2a34\u2ac7\u2aca\u2ade\u2aed", 10, 5, 12));
		}

		// Sends the collected entries in list order. The list is never empty because the first
		// entry is added unconditionally, so at least one send happens whenever this loop is
		// reached; an exception from the handler stops the entries after it.
		for (String str : permCompletions) {
			// Each entry is sent separately with the same one-entry resolver map.
			handler.sendComponents(sender, str, tagResolvers);
			if ((snapshot & ~snapshot) != 0) {
				throw new RuntimeException(decode(110, "\u2bee\u2be0\u2be7\u2bf8\u2bf1\u2bf5\u2be0\u2bea\u2bf3\u2beb\u2bb9\u2bed\u2bfc\u2bf8\u2bfd\u2bf2\u2bd9\u2bc6\u2bc6\u2bc5", 2, 6, 18));
			}
		}
		salt ^= Integer.bitCount(seed) + Integer.bitCount(~seed) - 32;
	}

	/**
	 * Checks the specific permission or the shared fallback permission.
	 */
	private static boolean hasPermissionOrAll(CommandSender sender, String specific) {
		int seed = salt;
		if (Integer.compare(7, 7) != 0) {
			Integer.bitCount(seed);
		}
		// The specific node is checked first; the shared fallback node is decoded and looked up
		// only when the specific node is missing. All callers share this one fallback, so a sender
		// holding it passes every check that goes through this method.
		return sender.hasPermission(specific) || sender.hasPermission(decode(111, "\u2a2c\u2a3e\u2a34\u2a1c\u2a13\u2a15\u2a7b\u2a65\u2a76\u2a5a\u2a4a\u2a5b\u2aa7\u2aa0\u2abb\u2a87\u2a9e\u2a9d\u2aa5\u2afd\u2af5\u2ac7\u2ad6\u2ade", 11, 5, 7));
	}

	/**
	 * Checks if the sender has either of two permissions.
	 */
	private static boolean hasEitherPermission(CommandSender sender) {
		int seed = salt;
		if ((decode(113, "\u2ab2\u2abf\u2aa6", 3, 3, 20).compareTo(decode(112, "\u2aa9\u2aa3\u2ab3", 4, 3, 13))
				| new byte[0].length | 127 - 128 + 1) != 0) {
			seed = Integer.bitCount(seed ^ seed);
		}
		// Plain hasPermission on two nodes with no shared fallback; the second is checked only
		// when the first is missing.
		boolean result = sender.hasPermission(decode(114, "\u28ac\u28b6\u28a4\u28b4\u28b3\u28ad\u28ab\u28bd\u28b6\u28a2\u28ba\u2883\u2887\u2888\u288b\u288f\u289e\u2895\u28d5\u2895\u2895\u289f\u28e6\u28e6", 3, 5, 23))
				|| sender.hasPermission(decode(115, "\u2ad3\u2ac0\u2ac8\u2add\u2aea\u2aed\u2af9\u2a92\u2a85\u2a98\u2aba\u2ab6\u2aa2\u2a54\u2a55\u2a4c\u2a79\u2a7b\u2a21\u2a68\u2a15\u2a04\u2a10\u2a71\u2a2f\u2a20\u2bd6\u2bd8\u2bca", 10, 1, 3));
		salt ^= Integer.bitCount(seed) + Integer.bitCount(~seed) - 32;
		return result;
	}

	/**
	 * Checks if the sender has any of five permissions.
	 */
	private static boolean hasAnyPermissionGroup(CommandSender sender) {
		int guard = 32767 - 32768 + 1;
		if (guard != 0) {
			throw new RuntimeException(decode(116, "\u2b34\u2b2c\u2b22\u2b30\u2b3d\u2b2b\u2b30\u2b20\u2b3c\u2b3e\u2b7f\u2b03\u2b0a\u2b08\u2b0f\u2b05\u2b05\u2b1b\u2b18\u2b16", 3, 5, 21));
		}
		// True if the sender holds any of the five nodes; they are checked in this order and the
		// first match stops the rest.
		return sender.hasPermission(decode(117, "\u2ab4\u2aa5\u2aaa\u2abd\u2a87\u2a92\u2a91\u2a88\u2af6\u2ae9\u2aec\u2ae2\u2adb\u2adf\u2ac9\u2ac2\u2a36\u2a36\u2a6b\u2a2c\u2a11\u2a10\u2a0c\u2a03", 8, 6, 2))
				|| sender.hasPermission(decode(118, "\u2bc4\u2bd8\u2bc1\u2bdb\u2bc1\u2bd1\u2bcc\u2be0\u2bea\u2bf8\u2bfb\u2bf8\u2bf1\u2b80\u2b88\u2b86\u2b9e\u2b93\u2bd8\u2b92\u2baf\u2bab\u2ba9\u2bb3\u2bff\u2bb7\u2b58\u2b4a\u2b46\u2b4e\u2b53\u2b43", 5, 1, 10))
				|| sender.hasPermission(decode(119, "\u2a10\u2a0b\u2a1b\u2a06\u2a09\u2a16\u2a0a\u2a19\u2a06\u2a13\u2a09\u2a0d\u2a01\u2a0f\u2a06\u2a07\u2a3a\u2a30\u2a72\u2a3f\u2a37\u2a3c\u2a3f\u2a3a\u2a63\u2a2c\u2a3a\u2a2f\u2a26\u2a31\u2a2d\u2a32\u2a0f\u2a46\u2a40\u2a4f\u2a5f", 2, 1, 4))
				|| sender.hasPermission(decode(120, "\u28a6\u28b9\u28a4\u28a5\u28ad\u28b6\u2897\u2888\u2894\u2885\u2892\u28ea\u28e1\u28eb\u28ff\u28f2\u28c4\u28ca\u2885\u28d4\u28db\u28d4\u282a\u2823\u2879\u2832\u2829\u2800\u280e\u281d\u281c\u280f\u2829\u2865\u286e\u2879\u287a\u286d\u2846", 6, 6, 14))
				|| sender.hasPermission(decode(121, "\u28f4\u28e8\u28f0\u28ea\u28f3\u28e3\u28ff\u28d3\u28df\u28cd\u28cf\u28cc\u28c6\u28b7\u28be\u28b0\u28a4\u28a9\u28e3\u28a9\u2897\u2893\u2890\u288a\u28c0\u2888\u2866\u2874\u287b\u2873\u286f\u287f\u281f\u2846\u285e\u2852\u284a\u2849\u284b", 5, 3, 16));
	}

	/**
	 * Checks if the sender has any of six permissions.
	 */
	private static boolean hasExtendedPermission(CommandSender sender) {
		int seed = salt;
		boolean result;
		// A sender holding the first node passes at once, and none of the other five nodes are
		// looked up.
		if (!sender.hasPermission(decode(122, "\u28c4\u28da\u28c5\u28c1\u28c9\u28eb\u28f8\u28f2\u28fa\u28ea\u288f\u2882\u2899\u289a\u28ac\u28a4\u28be\u28b1\u28fc\u2848\u2847\u2851\u285d\u2861", 7, 1, 24))) {
			// The second node is checked on its own so that, when it is held, the four lookups
			// below are skipped by short-circuit.
			boolean allowed = sender.hasPermission(decode(123, "\u2a64\u2a79\u2a62\u2a79\u2a67\u2a7e\u2a69\u2a7c\u2a47\u2a54\u2a45\u2a47\u2a5a\u2a52\u2a50\u2a57\u2a24\u2a28\u2a61\u2a2a\u2a33\u2a3e\u2a36\u2a35\u2a48\u2a10\u2a0b\u2a09\u2a1f\u2a02\u2a1b\u2a09", 4, 3, 7));
			if (Integer.min(seed, seed) - seed != 0) {
				seed = Math.min(Math.max(seed, seed), seed);
			}
			// Result is false only when the sender lacks all six nodes. Each && stops at the first
			// node the sender holds, and the else branch then sets result to true.
			if (!allowed
					&& !sender.hasPermission(decode(124, "\u2a6e\u2a79\u2a7c\u2a55\u2a44\u2a27\u2a2e\u2a09\u2a1e\u2a07\u2ae8\u2af8\u2aca\u2ad8\u2aa4\u2ab1\u2a88\u2a8e\u2ad9\u2b60\u2b76\u2b41\u2b57\u2b26\u2b77\u2b25\u2b00\u2b10\u2be9\u2bee\u2bc9\u2bc9\u2be9\u2baa\u2ba9\u2b88\u2b9f\u2874\u2877", 14, 2, 6))
					&& !sender.hasPermission(decode(125, "\u29aa\u29b0\u29a2\u29b2\u29b5\u29ab\u29ad\u29bb\u29b0\u29a4\u29bc\u2985\u2981\u298e\u298d\u2989\u2999\u2992\u29d2\u2992\u2992\u2998\u29e1\u29e1\u29ac\u29f3\u29e1\u29f8\u29f7\u29ed\u29f5\u29e4\u2987\u29cf\u29cb\u29c9\u29d1", 3, 4, 22))
					&& !sender.hasPermission(decode(126, "\u2b29\u2b3c\u2b3f\u2b1c\u2b0a\u2b1b\u2b74\u2b79\u2b4b\u2b50\u2b59\u2ba3\u2bb6\u2bb6\u2b8c\u2b93\u2bea\u2bee\u2bbf\u2bcc\u2bdd\u2bd8\u2a28\u2a33\u2a47\u2a17\u2a14\u2a6e\u2a70\u2a65\u2a44\u2a4e\u2ae4\u2aa2\u2ab7\u2a82\u2a9f\u2a82\u2ae7", 12, 4, 11))
					&& !sender.hasPermission(decode(127, "\u2e99\u2e8a\u2e83\u2e96\u2ea3\u2ea4\u2eb1\u2eda\u2ec9\u2ed4\u2ef7\u2efb\u2eed\u2e1b\u2e1b\u2e02\u2e3f\u2e3d\u2e66\u2e23\u2e51\u2e42\u2e48\u2e75\u2e20\u2e76\u2f9f\u2f93\u2f8e\u2fad\u2fb6\u2fba\u2f9e\u2fc8\u2fc1\u2fc2\u2ff6\u2fe2\u2fe9", 10, 2, 27))) {
				result = false;
			} else {
				result = true;
			}
		} else {
			result = true;
		}
		salt ^= seed - seed;
		return result;
	}

	/**
	 * Checks if the sender has either of two permissions.
	 */
	private static boolean hasLimitedPermission(CommandSender sender) {
		int seed = salt;
		// The first node is always checked; the second only when this one is false.
		boolean allowed = sender.hasPermission(decode(128, "\u2b3e\u2b24\u2b37\u2b27\u2b23\u2b3d\u2b3a\u2b2c\u2b20\u2b34\u2b2d\u2b14\u2b13\u2b1c\u2b1e\u2b1a\u2b04\u2b0f\u2b4e\u2b1c\u2b0c\u2b1e\u2b7e\u2b7e\u2b76\u2b7d", 3, 1, 17));
		if ((Integer.bitCount(seed) + Integer.bitCount(~seed) - 32
				| (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
			Integer.bitCount(seed ^ seed);
		}
		// No shared fallback here, so the sender needs one of these two specific nodes.
		return allowed || sender.hasPermission(decode(129, "\u28f4\u28e3\u28e6\u28cf\u28df\u28bc\u28b5\u2892\u2886\u289f\u2870\u2860\u2853\u2841\u283d\u2828\u2816\u2810\u2847\u29fe\u29e9\u29de\u29c8\u29b9", 14, 5, 26));
	}

	/**
	 * Checks the first permission, then falls back to a second one.
	 */
	private static boolean hasPermissionChain(CommandSender sender) {
		int seed = salt;
		// Holding the first node returns true immediately without looking up the second.
		if (!sender.hasPermission(decode(130, "\u28d2\u28ca\u28de\u28c0\u28c5\u28d9\u28c1\u28d1\u28d9\u28cf\u28d1\u28d6\u28d0\u28dd\u28d0\u28d2\u28c2\u28cb\u288d\u28ca\u28ca\u28c9\u28c2", 1, 3, 26))) {
			boolean allowed = sender.hasPermission(decode(131, "\u2a74\u2a6b\u2a76\u2a77\u2a7f\u2a64\u2a45\u2a5a\u2a47\u2a56\u2a41\u2a39\u2a32\u2a38\u2a2c\u2a21\u2a14\u2a1a\u2a55\u2a04\u2a0b\u2a04\u2afa\u2af3", 6, 3, 10));
			if ((~~seed - seed | (new Object() instanceof Runnable ? 1 : 0)) != 0) {
				throw new RuntimeException(decode(132, "\u2a60\u2a73\u2a60\u2a75\u2a45\u2a58\u2a46\u2a59\u2a30\u2a39\u2a65\u2a2e\u2a1a\u2a13\u2a01\u2a04\u2ae1\u2af4\u2aea\u2ae3", 8, 6, 12));
			}
			// Returns false only when both nodes are missing; any other path reaches the final
			// return true.
			if (!allowed) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Bootstrap method that decodes bootstrapValue into a String and wraps it in a constant call
	 * site. Its parameter list must match bootstrapType() exactly, or the findStatic lookup in
	 * bootstrapHandle fails.
	 */
	private static CallSite a(MethodHandles.Lookup caller, String bootstrapName, MethodType bootstrapType, String bootstrapValue, int bootstrapKey, int bootstrapXor, int bootstrapMul) {
		// toCharArray returns a new array, so the in-place writes below change only this copy and
		// leave the encoded argument untouched.
		char[] chars = bootstrapValue.toCharArray();
		int index = 0;
		for (char c : chars) {
			// Per-character mask: key ^ (index * bootstrapKey) ^ (index >> bootstrapXor) ^ (length
			// * bootstrapMul), where * and >> bind tighter than ^. For the three-character string
			// at cell 113 with step 3, shift 3, scale 20, index 2 uses key ^ 6 ^ 0 ^ 60. The
			// compound ^= narrows the int back to char, keeping the low 16 bits.
			c ^= key ^ (index * bootstrapKey) ^ (index >> bootstrapXor) ^ chars.length * bootstrapMul;
			chars[index] = c;
			index++;
		}

		// The decoded characters become the result string; the array is not used after this point.
		String value = new String(chars);

		// A ConstantCallSite never changes its target, and MethodHandles.constant yields a handle
		// of type ()String. That matches noArgStringType(), so the type check in
		// CallSiteCache.site passes and decode can use invokeExact.
		return new ConstantCallSite(MethodHandles.constant(String.class, value));
	}

	// Links the encoded string once per cell and returns its decoded value
	private static String decode(int cell, String encoded, int step, int shift, int scale) {
		// Lock-free fast path: a non-null cell already holds either the linked call site or the
		// link error from the first attempt.
		CallSiteCache callSite = CallSiteCache.cells.get(cell);
		if (callSite == null) {
			try {
				// The arguments map onto a's parameters in order: lookup, the name "_", the
				// ()String type, the encoded text, then step as the index multiplier, shift as the
				// index shift and scale as the length multiplier.
				callSite = CallSiteCache.keep(cell, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), encoded, step, shift, scale), null);
			} catch (LinkageError error) {
				// BootstrapMethodError is a LinkageError, so wrapped bootstrap failures are cached
				// and rethrown on every later call for this cell. Errors that are not
				// LinkageErrors propagate without being cached, so the next call tries again.
				callSite = CallSiteCache.keep(cell, null, error);
			}
		}
		try {
			// invokeExact needs the call-site type ()String exactly, and the (String) cast
			// supplies that return type. A cached LinkageError is thrown from get() inside this
			// try.
			return (String) ((CallSite) callSite.get()).getTarget().invokeExact();
		} catch (Throwable fault) {
			// Any throwable, including a cached LinkageError, is rethrown unchanged through pass
			// rather than wrapped. The throw keyword only satisfies the compiler, because pass
			// never returns.
			throw CallSiteCache.pass(fault);
		}
	}

	/**
	 * Returns the handle to a, looked up once and kept in cell 1, the one index that decode calls
	 * never use.
	 */
	private static MethodHandle bootstrapHandle() {
		CallSiteCache callSite;
		try {
			// On first use, findStatic resolves a with the exact bootstrapType() signature. keep's
			// compare-and-set means concurrent first callers all end up with the same stored
			// handle.
			callSite = (callSite = CallSiteCache.cells.get(1)) == null ? CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PermissionCompletions.class, "a", bootstrapType()), null) : callSite;
		} catch (ReflectiveOperationException error) {
			// Reflective failures such as NoSuchMethodException or IllegalAccessException are
			// converted to the matching LinkageError and cached, so every later call rethrows the
			// same error.
			callSite = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
		} catch (LinkageError error) {
			// Linkage errors raised by the lookup itself are cached as they are.
			callSite = CallSiteCache.keep(1, null, error);
		}
		// Throws the cached error if the lookup failed; otherwise returns the stored MethodHandle.
		return ((MethodHandle) callSite.get());
	}

	/**
	 * Signature of the bootstrap method a: (Lookup, String, MethodType, String, int, int, int)
	 * returning CallSite. It must stay in step with a's parameter list.
	 */
	private static java.lang.invoke.MethodType bootstrapType() {
		java.lang.Class<?>[] parameters = { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
		return MethodType.methodType(CallSite.class, parameters);
	}

	/**
	 * The ()String type every decoded call site must have; site() compares the linked target
	 * against this value.
	 */
	private static MethodType noArgStringType() {
		Class<?>[] parameters = {};
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * One immutable slot result: either a linked value or the LinkageError from linking it, never
	 * replaced once stored.
	 */
	private static final class CallSiteCache {
		final Object value;
		final LinkageError error;
		/**
		 * One slot per cell index, 0 to 132 inclusive. A new encoded string needs an unused index,
		 * and an index of 133 or higher would make get and compareAndSet throw
		 * IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(133);

		CallSiteCache(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Publishes a result only if the slot is still empty, then returns whatever the slot
		 * holds. If two threads race, both get the first stored result and the losing one is
		 * discarded.
		 */
		static CallSiteCache keep(int index, Object value, LinkageError error) {
			CallSiteCache retained = new CallSiteCache(value, error);
			cells.compareAndSet(index, null, retained);
			return cells.get(index);
		}

		/**
		 * Rethrows the stored error on every call, so a failed link fails the same way each time;
		 * otherwise returns the stored value.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs the bootstrap with arguments in order (lookup, name, type, then the extra values)
		 * and checks the result before it is cached.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object site = bootstrap.invokeWithArguments(arguments);
				// A bootstrap that returns something other than a CallSite, including null, is
				// rejected with ClassCastException, which the catch below wraps.
				if (!(site instanceof CallSite)) {
					throw new ClassCastException();
				}
				// The linked target's type must equal the requested type at arguments[2]; a
				// mismatch raises WrongMethodTypeException, which is then wrapped.
				MethodType type = ((CallSite) site).getTarget().type();
				if (!type.equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return site;
			} catch (Error ex) {
				throw ex;
			} catch (Throwable cause) {
				// Any other throwable, such as the two exceptions raised above, becomes a
				// BootstrapMethodError; being a LinkageError, it is cached by decode.
				throw new BootstrapMethodError(cause);
			}
		}

		/**
		 * Variant for bootstraps that return a plain value; arguments[2] must be the Class of that
		 * value.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				// Rejects a bootstrap that takes fewer than two parameters or whose first
				// parameter is not a Lookup.
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				// The unchecked cast is erased at run time; the real type check happens when
				// identity(type) is invoked below.
				@SuppressWarnings("unchecked") Class<Object> type = (Class<Object>) arguments[2];
				Object constant = bootstrap.invokeWithArguments(arguments);
				// identity(type).invoke casts the result to the requested class and throws
				// ClassCastException on a mismatch, which the catch then wraps in
				// BootstrapMethodError.
				Object value = MethodHandles.identity(type).invoke(constant);
				return value;
			} catch (Error ex) {
				throw ex;
			} catch (Throwable cause) {
				throw new BootstrapMethodError(cause);
			}
		}

		/**
		 * Converts a reflective lookup failure into a LinkageError that can be cached.
		 */
		static LinkageError failure(ReflectiveOperationException cause) {
			// A LinkageError already sitting underneath the exception is returned as is, with no
			// new wrapping.
			if (cause.getCause() instanceof LinkageError) {
				return (LinkageError) cause.getCause();
			}
			// Defaults to IncompatibleClassChangeError. The checks below replace it with the
			// matching error for access, missing-method and missing-field failures, keeping the
			// same message.
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if (cause instanceof IllegalAccessException) {
				error = new IllegalAccessError(cause.getMessage());
			}
			if (cause instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(cause.getMessage());
			}
			if (cause instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(cause.getMessage());
			}
			// Chains the underlying cause, or the reflective exception itself when there is none.
			// The new error was built from a message only, so its cause is still unset and
			// initCause succeeds.
			error.initCause(cause.getCause() == null ? cause : cause.getCause());
			return error;
		}

		/**
		 * Rethrows any throwable without wrapping and without declaring it. The cast to T is
		 * erased, so no cast check happens, and T is inferred as RuntimeException at the call
		 * site, which lets callers write throw pass(x).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable value) throws T {
			throw (T) value;
		}
	}
}
