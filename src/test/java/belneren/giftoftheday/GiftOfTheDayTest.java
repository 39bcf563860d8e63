/*
 * Runs the plug-in on the stub server in a new temporary folder for each test. It checks the
 * default files written on enable, the item and message a joining player gets, and the date
 * recorded for them. Output is captured so the stub Player's messages can be compared as text.
 */
package belneren.giftoftheday;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GiftOfTheDayTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server = new Server();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void enable() throws Exception
	{
		// Redirected before enable and every join so each printed message lands in out, which the
		// assertions read as text.
		System.setOut(new PrintStream(out, true));
		server.enable(folder.getRoot());
	}
	
	private File file(String name)
	{
		return new File(folder.getRoot(), "GiftOfTheDay/" + name);
	}
	
	private String read(String name) throws Exception
	{
		return new String(Files.readAllBytes(file(name).toPath()));
	}
	
	@Test
	public void enablingWritesDefaultFiles() throws Exception
	{
		assertEquals("#This file hold players data\nPlayers: null\n", read("players.yml"));
		assertEquals("#This file hold configuration for rewards\nGifts:\n  '100':\n    '1':\n"
				+ "      distribution: linear\n      amount: 32\n", read("gifts.yml"));
	}
	
	@Test
	public void firstJoinGetsGift() throws Exception
	{
		Player steve = server.join("Steve");
		assertTrue(steve.getInventory().toString().matches("\\[\\d+ STONE\\]"));
		assertTrue(out.toString().contains("[to Steve] You received "));
		assertTrue(read("players.yml").contains("Steve: " + new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
	}
	
	@Test
	public void secondJoinSameDayGetsNothing() throws Exception
	{
		String inventory = server.join("Steve").getInventory().toString();
		out.reset();
		assertEquals(inventory, server.join("Steve").getInventory().toString());
		assertEquals("[to Steve] You already receive your gift today.\n", out.toString());
	}
	
	@Test
	public void sameDayAYearAgoGetsNewGift() throws Exception
	{
		server.join("Steve");
		String year = new SimpleDateFormat("yyyy").format(new Date());
		String yearAgo = String.valueOf(Integer.parseInt(year) - 1);
		// Lowers the year of the recorded MM/dd/yyyy date by one and keeps day and month, so the
		// stored date becomes the same day a year ago.
		Files.write(file("players.yml").toPath(), read("players.yml").replace("/" + year, "/" + yearAgo).getBytes());
		out.reset();
		// Two stacks print as "[a, b]", which splits on the comma into 2 parts: the first gift
		// plus a new one.
		assertEquals(2, server.join("Steve").getInventory().toString().split(",").length);
		assertTrue(out.toString().contains("You received "));
	}
}
