// Stand-in for Minecraft's MutableComponent: a translation key and its arguments, shown as such.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String toString() { return args.length == 0 ? key : key + " " + Arrays.toString(args); }
}
