package flag;

import flags.RegionFlag;

import java.util.UUID;

/** The flag value a CustomPlayerEvent is about to change: the flag, and whose value it is (member null: the region-wide one). */
public record FlagType(RegionFlag flag, UUID member) {
}
