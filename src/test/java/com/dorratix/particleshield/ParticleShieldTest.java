/*
 * Runs the client end to end through BootstrapLauncher, feeding it scripted lines on standard
 * input and comparing what it prints. Lines that start with a slash are commands; click, tp and
 * particle lines are player actions. Several runs in one test share that test's temporary game
 * directory, so the config one run saves is what the next run loads.
 */
package com.dorratix.particleshield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import cpw.mods.bootstraplauncher.BootstrapLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParticleShieldTest {
	private static final String PS = "/particleshield ";

	@TempDir
	Path gameDir;

	// Starts the client as the README does and returns what it printed.
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			BootstrapLauncher.main(new String[] {"--gameDir", gameDir.toString()});
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private String runWithTwoRegions(String... lines) throws Exception {
		// Adds regions (0,0,0)-(1,1,1) and (5,5,5)-(6,6,6) in an earlier run, so the second run
		// starts with both loaded and returns only its own output.
		run(PS + "select", "click 0 0 0", "click 1 1 1", PS + "select", "click 5 5 5", "click 6 6 6");
		return run(lines);
	}

	@Test
	void help() throws Exception {
		String help = run(PS + "help");
		assertEquals(10, help.lines().distinct().count());
		assertFalse(help.contains("message."));
		assertEquals(help, run("/particleshield"));
	}

	@Test
	void clickSelectionSortsCornersAndCancelStopsIt() throws Exception {
		// Corners 1 64 1 and 3 66 -2 are listed as min (1, 64, -2) and max (3, 66, 1); the click
		// after the region is added and the clicks after cancel print nothing.
		assertEquals("Right-click the first corner.\nFirst corner 1 64 1.\nRegion 1 added at 3 66 -2.\nRight-click the first corner.\nFirst corner 9 9 9.\nSelection cancelled.\nRegions (1):\n1: (1, 64, -2) -> (3, 66, 1)\n",
			run(PS + "select", "click 1 64 1", "click 3 66 -2", "click 4 4 4", PS + "select", "click 9 9 9", PS + "cancel", "click 8 8 8", "click 7 7 7", PS + "list"));
	}

	@Test
	void manualSelectionNeedsFreshPos1() throws Exception {
		// Teleporting to 5.5 70 -3.2 floors to pos1 5 70 -4; once region 1 is added, pos2 needs a
		// new pos1 again.
		assertEquals("[error] Set pos1 first.\nPos1: 5 70 -4.\nRegion 1 added.\n[error] Set pos1 first.\nRegions (1):\n1: (1, 64, -4) -> (5, 70, 1)\n",
			run(PS + "pos2", "tp 5.5 70 -3.2", PS + "pos1", "tp 1 64 1", PS + "pos2", PS + "pos2", PS + "list"));
	}

	@Test
	void offLastsAcrossRestartsUntilOn() throws Exception {
		run(PS + "off");
		assertEquals("Enabled: false, regions: 0\nBlocking on.\nEnabled: true, regions: 0\n", run(PS + "status", PS + "on", PS + "status"));
	}

	@Test
	void removeRenumbersAndRefusesMissingIds() throws Exception {
		String printed = runWithTwoRegions(PS + "remove 1", PS + "remove 5", PS + "remove 0", PS + "list");
		// remove 5 reaches the command and fails there; remove 0 fails earlier, at the id's
		// minimum of 1, so the command never runs.
		assertTrue(printed.startsWith("Region 1 removed.\n[error] No region 5.\n[error] Integer must not be less than 1"));
		assertTrue(printed.endsWith("Regions (1):\n1: (5, 5, 5) -> (6, 6, 6)\n"));
	}

	@Test
	void clearNeedsOneConfirmAfterItsRequest() throws Exception {
		String printed = runWithTwoRegions(PS + "clear confirm", PS + "status", PS + "clear", PS + "clear confirm", PS + "clear confirm", PS + "list");
		assertTrue(printed.startsWith("[error] Run /particleshield clear first.\nEnabled: true, regions: 2\n[error] This removes 2 regions"));
		assertTrue(printed.endsWith("Regions cleared.\n[error] Run /particleshield clear first.\nNo regions.\n"));
	}

	@Test
	void settingsFileKeepsRegionsAndDropsMalformedOnes() throws Exception {
		run(PS + "select", "click 0 0 0", "click 1 1 1");
		Path file = gameDir.resolve("config/particle-shield.toml");
		// Appends two entries to the stored list: "1 2 x 4 5 6" is dropped on load, while "9 9 9 8
		// 8 8" is kept and listed with its corners ordered.
		Files.writeString(file, Files.readString(file).replace("\"]", "\", \"1 2 x 4 5 6\", \"9 9 9 8 8 8\"]"));
		assertEquals("Regions (2):\n1: (0, 0, 0) -> (1, 1, 1)\n2: (8, 8, 8) -> (9, 9, 9)\n", run(PS + "list"));
	}

	@Test
	void particlesInsideRegionsAreHiddenWhileEnabled() throws Exception {
		// The region spans blocks 0 to 2, so it covers coordinates up to but not including 3. That
		// means 2.9 is hidden, while 3.0 and -0.1 are added. While blocking is off, a point inside
		// is added; once it is back on, that point is hidden again.
		assertTrue(run(PS + "select", "click 0 60 0", "click 2 62 2", "particle 1.5 61 1.5", "particle 2.9 62.9 2.9", "particle 3.0 61 1", "particle -0.1 61 1", PS + "off", "particle 1 61 1", PS + "on", "particle 1 61 1")
			.endsWith("particles: 0\nparticles: 0\nparticles: 1\nparticles: 2\nBlocking off.\nparticles: 3\nBlocking on.\nparticles: 3\n"));
	}
}
