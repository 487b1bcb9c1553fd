// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of one typed line.
package com.mojang.brigadier;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
}
