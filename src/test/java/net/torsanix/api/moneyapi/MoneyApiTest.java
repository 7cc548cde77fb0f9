/*
 * Runs the plug-in end to end: each test feeds ConsoleServer a script of console lines and checks
 * the exact lines it printed. A script joins players with "join name nodes...", puts a stack in
 * hand with "hand name MATERIAL n", prints stacks with "inv name", runs commands as "name /command
 * args" and ends on "stop" or end of input. Player messages come back as "[name] ..." and
 * broadcasts as "[broadcast] ...", so assertions match whole lines, spacing included.
 */
package net.torsanix.api.moneyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MoneyApiTest {

	/**
	 * Joins a player named admin with each money node the tests use except sell and buy, which
	 * those tests grant on their own join lines.
	 */
	private static final String ADMIN = "join admin torsanix.moneyapi.setmoney torsanix.moneyapi.addmoney torsanix.moneyapi.removemoney"
			+ " torsanix.moneyapi.bankrupt torsanix.moneyapi.balanceother torsanix.moneyapi.setmoneysign";

	/**
	 * JUnit gives each test a new empty folder, so no config.yml carries over between tests, only
	 * between runs in one test.
	 */
	@TempDir
	File folder;

	/** Runs the stand-in server on these console lines and returns what it printed, line by line, colour codes left out. */
	private List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The UTF-8 stream here must match the UTF-8 decode below for signs such as € to come back
		// intact.
		new ConsoleServer(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		// The regex drops the section sign and the one code character after it, as ChatColor
		// prints them, so "§a$20" becomes "$20".
		return Arrays.asList(bytes.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "").split("\n"));
	}

	@Test
	public void enableWritesTheConfigAndRestartKeepsBalances() throws Exception {
		run(ADMIN, "admin /money setMoney admin 70", "stop");
		File file = new File(folder, "plugins/MoneyApi/config.yml");
		String config = Files.readString(file.toPath());
		for (String line : new String[] {"MoneySign: $", "MaxMoney: 1000000000", "COBBLESTONE: 2", "DIAMOND: 250", "HOPPER: 36", "admin: 70"}) {
			assertTrue(config.contains(line), line);
		}
		// After a price of 7 is written in by hand, the second run, ended by end of input rather
		// than stop, must read the balance 70 back and keep 7 instead of the default 2.
		Files.writeString(file.toPath(), config.replace("COBBLESTONE: 2", "COBBLESTONE: 7"));
		assertTrue(run("join admin").contains("[admin] [Balance]$70"));
		assertTrue(Files.readString(file.toPath()).contains("COBBLESTONE: 7"));
	}

	@Test
	public void newPlayerIsToldStartingMoney() throws Exception {
		assertTrue(run("join alice").contains("[alice] [Balance]$0"));
	}

	@Test
	public void moneyAndBalTellOwnBalance() throws Exception {
		List<String> out = run(ADMIN, "join bob", "admin /money setMoney bob 20", "bob /money", "bob /bal");
		assertEquals(2, out.stream().filter("[bob] [Balance]$20"::equals).count());
	}

	@Test
	public void setMoney() throws Exception {
		List<String> out = run(ADMIN, "join bob", "admin /money setMoney bob 20", "bob /money", "admin /money setMoney nobody 5");
		assertTrue(out.contains("[broadcast] [Balance]Success: bob's money has ben set to: 20"));
		assertTrue(out.contains("[admin] [Balance]Error:  Specific Player Is Currently Not Online!"));
		assertTrue(out.contains("[bob] [Balance]$20"));
	}

	@Test
	public void addMoney() throws Exception {
		// carol holds only addmoney, so both adds count: 0 + 30 + 30 = 60.
		List<String> out = run(ADMIN, "join bob", "join carol torsanix.moneyapi.addmoney", "admin /money addMoney bob 30", "carol /money addMoney bob 30", "bob /money");
		assertTrue(out.contains("[broadcast] [Balance]Success: 30$ has ben added to bob's account!"));
		assertTrue(out.contains("[bob] [Balance]$60"));
	}

	@Test
	public void removeMoney() throws Exception {
		List<String> out = run(ADMIN, "join bob", "admin /money setMoney bob 50", "admin /money removeMoney bob 20", "bob /money");
		assertTrue(out.contains("[broadcast] [Balance]Success: 20$ has ben removed form bob's Account!"));
		assertTrue(out.contains("[bob] [Balance]$30"));
	}

	@Test
	public void bankrupt() throws Exception {
		// The trailing x fills a third argument, since /money with one or two arguments is
		// expected to answer Not Enough Arguments.
		List<String> out = run(ADMIN, "join bob", "admin /money setMoney bob 50", "admin /money Bankrupt bob x", "bob /money");
		assertTrue(out.contains("[broadcast] [Balance]Success: bob is now bankrupt!"));
		assertTrue(out.contains("[bob] [Balance]$0"));
	}

	@Test
	public void balanceOtherTellsTheTargetsBalanceOnce() throws Exception {
		List<String> out = run(ADMIN, "join bob", "join carol", "admin /money setMoney bob 30", "admin /money balanceother bob x");
		assertEquals("[admin] [Balance]$30", out.get(out.size() - 1));
		assertFalse(out.contains("[admin] [Balance]Error:  Specific Player Is Currently Not Online!"));
	}

	@Test
	public void setMoneySignIsUsedByLaterMessages() throws Exception {
		List<String> out = run(ADMIN, "join bob", "admin /money setmoneysign € x", "bob /money");
		assertTrue(out.contains("[bob] [Balance]€0"));
	}

	@Test
	public void sellPaysForTheStackInHand() throws Exception {
		// Five cobblestone at 2 pay 10, and the bare "bob: " from inv means the hand was emptied.
		List<String> out = run("join bob torsanix.moneyapi.sell", "hand bob COBBLESTONE 5", "bob /sell", "bob /money", "inv bob");
		assertTrue(out.contains("[bob] [Balance]$10"));
		assertTrue(out.contains("bob: "));
	}

	@Test
	public void buyChargesTwiceThePrice() throws Exception {
		// Two diamonds at 250 cost 2 × 250 × 2 = 1000, leaving 500; the negative amount and the
		// name Material lacks must change nothing.
		List<String> out = run(ADMIN, "join bob torsanix.moneyapi.buy", "admin /money setMoney bob 1500", "bob /buy DIAMOND 2", "bob /buy DIAMOND -1", "bob /buy PROKCHOP 1", "bob /money", "inv bob");
		assertTrue(out.contains("[bob] [Balance]$500"));
		assertTrue(out.contains("bob: DIAMOND x2"));
	}

	@Test
	public void payMovesMoneyOnlyWhenThePayerHasIt() throws Exception {
		// Trace: alice pays 50 of her 60 (alice 10, bob 50); −5, 50 more than her 10, the offline
		// nobody, a pay after bankrupt and bob paying himself are all refused, so bob ends on 50.
		List<String> out = run(ADMIN, "join alice", "join bob", "admin /money setMoney alice 60", "alice /pay bob 50", "alice /pay bob -5", "alice /pay bob 50",
				"alice /pay nobody 5", "admin /money Bankrupt alice x", "alice /pay bob 50", "bob /pay bob 5", "bob /money");
		assertTrue(out.contains("[broadcast] [Balance]Success: You cannt remove more money then what that player has!"));
		assertTrue(out.contains("[broadcast] [Balance]Success: alice already has 0$"));
		assertTrue(out.contains("[bob] [Balance]Error: You cannt pay to ur self!"));
		assertTrue(out.contains("[alice] [Balance]Error:  Specific Player Is Currently Not Online!"));
		assertEquals("[bob] [Balance]$50", out.get(out.size() - 1));
	}

	@Test
	public void moneyStaysWithinMinAndMax() throws Exception {
		// With MaxMoney 1000000000, setting 1000000001 or −1, removing 1 from 0, adding 1 at the
		// cap and removing 20 from 10 are all refused, so bob ends on 10.
		List<String> out = run(ADMIN, "join bob", "admin /money setMoney bob 1000000001", "admin /money setMoney bob -1", "bob /money",
				"admin /money removeMoney bob 1", "admin /money setMoney bob 1000000000", "admin /money addMoney bob 1",
				"admin /money setMoney bob 10", "admin /money removeMoney bob 20", "bob /money");
		assertTrue(out.contains("[broadcast] [Balance]Success:  You cannt set more then 1000000000$"));
		assertTrue(out.contains("[broadcast] [Balance]Success:  You cannt set players money less then0"));
		assertTrue(out.contains("[bob] [Balance]$0"));
		assertTrue(out.contains("[broadcast] [Balance]Success: bob already has 0$"));
		assertTrue(out.contains("[broadcast] [Balance]Success:  Account full you cannot add anymore money!"));
		assertTrue(out.contains("[broadcast] [Balance]Success: You cannt remove more money then what that player has!"));
		assertEquals("[bob] [Balance]$10", out.get(out.size() - 1));
	}

	@Test
	public void commandsRefuseWithoutPermissionOrArguments() throws Exception {
		List<String> out = run("join carol torsanix.moneyapi.setmoney", "join dave", "carol /money addMoney carol 5",
				"dave /money setMoney dave 5", "dave /buy DIAMOND 1", "dave /money a", "dave /money a b");
		// carol lacks addmoney and dave holds no nodes; endsWith lets the count ignore whose
		// prefix the refusal carries.
		assertEquals(3, out.stream().filter(line -> line.endsWith("Error:  You dont have permission to use this command!")).count());
		// Both short /money lines must get the argument error even though dave has no permission,
		// so the test expects arguments to be checked first.
		assertEquals(2, out.stream().filter("[dave] [Balance]Error: Not Enough Arguments!"::equals).count());
	}

	@Test
	public void sellAndBuyRefuseItemsWithoutPriceAndWrongOrders() throws Exception {
		// An empty hand reads as AIR from ConsolePlayer; DIRT has no price, a diamond costs more
		// than bob's 0, and /buy without an amount lacks arguments, so the three dirt must stay.
		List<String> out = run("join bob torsanix.moneyapi.sell torsanix.moneyapi.buy", "bob /sell", "hand bob DIRT 3", "bob /sell",
				"bob /buy DIAMOND 1", "bob /buy DIRT 1", "bob /buy DIAMOND", "inv bob");
		assertTrue(out.contains("[bob] [Balance]Error:  Item not selling currently! - AIR"));
		assertTrue(out.contains("[bob] [Balance]Error:  Item not selling currently! - DIRT"));
		assertTrue(out.contains("[bob] [Balance]Error:  Not enough Money!"));
		assertTrue(out.contains("[bob] [Balance]Error:  Item/Block Not Found!"));
		assertTrue(out.contains("[bob] [Balance]Error: Not enough arguments!"));
		assertEquals("bob: DIRT x3", out.get(out.size() - 1));
	}
}
