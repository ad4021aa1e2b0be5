// Stand-in for the Bukkit API's Furnace (the real server can't be had here).
package org.bukkit.block;

public interface Furnace extends Container {
    short getBurnTime();
    void setBurnTime(short burnTime);
    short getCookTime();
    void setCookTime(short cookTime);
    int getCookTimeTotal();
    void setCookTimeTotal(int cookTimeTotal);
}
