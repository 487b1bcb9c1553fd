/*
 * Turns the config's region strings into Region cuboids, answers whether a point lies inside any
 * region, and edits the list by append, 1-based removal or clear, saving the spec after each edit.
 * Decoded regions are cached against the identity of the config list. Each edit sets a newly built
 * list, so the next all() sees a new instance and decodes again.
 */
package com.dorratix.particleshield.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public final class ShieldRegion {
	/**
	 * The cache starts as List.of(); it is reused only while the config returns the same list
	 * instance, compared with ==.
	 */
	private static List<? extends String> cachedSource = List.of();
	private static List<Region> cachedRegions = List.of();

	/**
	 * Returns false whenever blocking is disabled, whatever regions exist; otherwise it scans the
	 * regions linearly and stops at the first match.
	 */
	public static boolean contains(double x, double y, double z) {
		if (!ShieldConfig.ENABLED.get()) {
			return false;
		}
		for (Region region : all()) {
			if (region.contains(x, y, z)) {
				return true;
			}
		}
		return false;
	}

	public static List<Region> all() {
		List<? extends String> source = ShieldConfig.REGIONS.get();
		// Re-decode only when the config list instance has changed
		if (source == cachedSource) {
			return cachedRegions;
		}

		List<Region> result = new ArrayList<>();
		// Entries that fail to decode are skipped rather than aborting the whole list.
		for (String encoded : source) {
			Region region = Region.decode(encoded);
			if (region != null) {
				result.add(region);
			}
		}
		cachedSource = source;
		// List.copyOf returns an unmodifiable list, so callers cannot alter the cache.
		cachedRegions = List.copyOf(result);
		return cachedRegions;
	}

	public static int add(BlockPos first, BlockPos second) {
		// The config value may be the immutable List.of() default, so it is copied before
		// appending.
		List<String> regions = new ArrayList<>(ShieldConfig.REGIONS.get());
		regions.add(Region.of(first, second).encode());
		ShieldConfig.REGIONS.set(regions);
		ShieldConfig.SPEC.save();
		// The size after appending is the 1-based position of the new entry.
		return regions.size();
	}

	public static boolean remove(int oneBasedIndex) {
		List<String> regions = new ArrayList<>(ShieldConfig.REGIONS.get());
		int index = oneBasedIndex - 1;
		if (index < 0 || index >= regions.size()) {
			return false;
		}
		regions.remove(index);
		ShieldConfig.REGIONS.set(regions);
		ShieldConfig.SPEC.save();
		return true;
	}

	public static void clear() {
		ShieldConfig.REGIONS.set(List.of());
		ShieldConfig.SPEC.save();
	}

	public record Region(BlockPos min, BlockPos max) {
		/**
		 * Orders each coordinate so that min <= max, e.g. corners (5,0,2) and (1,3,2) become min
		 * (1,0,2) and max (5,3,2).
		 */
		public static Region of(BlockPos first, BlockPos second) {
			return new Region(
				new BlockPos(Math.min(first.m_123341_(), second.m_123341_()), Math.min(first.m_123342_(), second.m_123342_()), Math.min(first.m_123343_(), second.m_123343_())),
				new BlockPos(Math.max(first.m_123341_(), second.m_123341_()), Math.max(first.m_123342_(), second.m_123342_()), Math.max(first.m_123343_(), second.m_123343_()))
			);
		}

		/**
		 * The upper bound is max + 1, exclusive, so edge blocks count in full: with min 1 and max
		 * 5, a coordinate is inside for values from 1.0 up to but not including 6.0.
		 */
		public boolean contains(double x, double y, double z) {
			return x >= min.m_123341_() && x < max.m_123341_() + 1.0
				&& y >= min.m_123342_() && y < max.m_123342_() + 1.0
				&& z >= min.m_123343_() && z < max.m_123343_() + 1.0;
		}

		public String encode() {
			return min.m_123341_() + " " + min.m_123342_() + " " + min.m_123343_() + " " + max.m_123341_() + " " + max.m_123342_() + " " + max.m_123343_();
		}

		public String describe() {
			return "(" + min.m_123341_() + ", " + min.m_123342_() + ", " + min.m_123343_() + ") -> (" + max.m_123341_() + ", " + max.m_123342_() + ", " + max.m_123343_() + ")";
		}

		/**
		 * Returns null on a wrong token count or an unparsable number; passing the corners through
		 * of() puts reversed corners from hand-edited config back in order.
		 */
		private static Region decode(String encoded) {
			String[] parts = encoded.trim().split("\\s+");
			if (parts.length != 6) {
				return null;
			}
			try {
				return of(
					new BlockPos(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])),
					new BlockPos(Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]))
				);
			} catch (NumberFormatException ignored) {
				return null;
			}
		}
	}

	private ShieldRegion() {
	}
}
