package app.world;

import game.snapshot.GameStateSnapshot;

/** One block of a backup; tile is null for blocks without state worth keeping. */
public record BlockSnapshot(int x, int y, int z, String material, String blockData, GameStateSnapshot tile) {
}
