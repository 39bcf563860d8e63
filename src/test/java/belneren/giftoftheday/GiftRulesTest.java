/*
 * Enables the plug-in once for the whole class with a hand-written gifts.yml, then checks that a
 * linear entry of amount 1 gives exactly 1 and that the group keyed 0 reaches none of 40 new
 * players.
 */
package belneren.giftoftheday;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GiftRulesTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static Server server = new Server();
	
	@BeforeClass
	public static void enable() throws Exception
	{
		File gifts = new File(folder.newFolder("GiftOfTheDay"), "gifts.yml");
		// Written before enable so the plug-in loads this file; item ids 3 and 264 map to DIRT and
		// DIAMOND in Material.
		Files.write(gifts.toPath(), ("Gifts:\n  1:\n    3: {distribution: linear, amount: 1}\n"
				+ "  0:\n    264: {distribution: linear, amount: 1}\n").getBytes());
		server.enable(folder.getRoot());
	}
	
	@Test
	public void linearAmountOneGivesOne()
	{
		assertTrue(server.join("Steve").getInventory().toString().startsWith("[1 "));
	}
	
	@Test
	public void groupOfWeightZeroIsNeverDrawn()
	{
		for (int i = 0; i < 40; i++)
		{
			assertFalse(server.join("Player" + i).getInventory().toString().contains("DIAMOND"));
		}
	}
}
