/*
 * Bukkit plugin that gives each joining player one random item stack per calendar day. On enable
 * it registers a join listener, creates players.yml and gifts.yml in the data folder when they are
 * absent, seeds their defaults, and then loads the weight groups under "Gifts" into rollNumbers
 * and maxRandom. On join, hasPlayerReceivedGift compares the stored date string with today's and
 * records today. When it reports false, givePlayerGift calls GetItemId, which sets selectedRoll;
 * givePlayerGift reads that field right afterwards to find the item's distribution and maximum
 * amount.
 */
package belneren.giftoftheday;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;
import org.bukkit.util.config.ConfigurationNode;

public class GiftOfTheDay extends JavaPlugin 
{
	/**
	 * Standard deviation applied to the Box-Muller draw for the "normal" distribution in
	 * GetRandomAmount.
	 */
	private static final double sigma = 44.5477272147525;
	private HashMap<Player, Boolean> debugPlayers = new HashMap<Player, Boolean>();
	private GOTDPlayerListener playerListener = new GOTDPlayerListener(this);
	/**
	 * Weight key chosen by the latest GetItemId call; givePlayerGift builds its config path from
	 * it, so GetItemId must run first.
	 */
	String selectedRoll = "";
	private static Configuration playersData;
	private static Configuration giftsData;
	/**
	 * Sum of every group key under "Gifts", added up by LoadGiftConfig; GetItemId rolls in the
	 * range 0 to maxRandom - 1.
	 */
	private static int maxRandom = 0;
	private static ArrayList<Integer> rollNumbers = new ArrayList<Integer>();
	/**
	 * Dates are stored and compared as text at day granularity, so two joins on the same day
	 * produce equal strings.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static Random rand = new Random(System.currentTimeMillis());
	
	@Override
	public void onEnable()
	{
		PluginManager manager = this.getServer().getPluginManager();
		File playersDataFile = new File(this.getDataFolder() + File.separator + "players.yml");
		File giftsDataFile = new File(this.getDataFolder() + File.separator + "gifts.yml");
		boolean firstPlayerInit = false;
		boolean firstGiftInit = false;
		
		
		//create data file structure
		manager.registerEvent(Event.Type.PLAYER_JOIN, this.playerListener, Event.Priority.Normal, this);
		// The folder must exist before createNewFile, which does not create parent directories.
		if(!this.getDataFolder().exists())
		{
			this.getDataFolder().mkdir();
		}
		if(!playersDataFile.exists())
		{
			try 
			{
				playersDataFile.createNewFile();
				firstPlayerInit = true;
			}
			catch (IOException ex) 
			{
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occur while creating players data file");
				ex.printStackTrace();
			}
			catch (Exception ex) 
			{
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Unknow error occur");
				ex.printStackTrace();
			}
		}
		if(!giftsDataFile.exists())
		{
			try 
			{
				giftsDataFile.createNewFile();
				firstGiftInit = true;
			}
			catch (IOException ex) 
			{
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occur while creating rewards data file");
				ex.printStackTrace();
			}
			catch (Exception ex) 
			{
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Unknow error occur");
				ex.printStackTrace();
			}
		}
		
		//initialize config file
		playersData = new Configuration(playersDataFile);
		giftsData = new Configuration(giftsDataFile);
		if(firstPlayerInit)
		{
			playersData.setHeader("#This file hold players data");
			playersData.setProperty("Players", null);
			playersData.save();
		}
		// A fresh gifts file gets one group with weight 100, holding item key 1 with a linear
		// distribution and a maximum amount of 32.
		if(firstGiftInit)
		{
			giftsData.setHeader("#This file hold configuration for rewards");
			giftsData.setProperty("Gifts", null);
			giftsData.setProperty("Gifts.100.1.distribution", "linear");
			giftsData.setProperty("Gifts.100.1.amount", 32);
			giftsData.save();
		}
		
		// Runs after the defaults are saved, because LoadGiftConfig reloads the file from disk.
		this.LoadGiftConfig(); 
		Logger.getLogger("Minecraft").info("GiftOfTheDay v0.2b loaded");
	}
	
	@Override
	public void onDisable()
	{
		Logger.getLogger("Minecraft").info("GiftOfTheDay unloaded");
	}
	
	/**
	 * Checking has a side effect: hasPlayerReceivedGift already stores today's date before the
	 * gift is handed out.
	 */
	public void onPlayerJoin(Player player)
	{
		String playerName = player.getName();
		
		if(this.hasPlayerReceivedGift(playerName))
		{
			player.sendMessage("You already receive your gift today.");
		}
		else
		{
			this.givePlayerGift(player);
		}
	}
	
	private void LoadGiftConfig() 
	{
		giftsData.load();
		ConfigurationNode rollNode;
		Integer i;
		
		rollNode = giftsData.getNode("Gifts");
		for(String key : rollNode.getKeys())
		{
		    // Every key under "Gifts" must be an integer, or parseInt throws
		    // NumberFormatException.
		    i = Integer.parseInt(key);
		    maxRandom += i;
		    rollNumbers.add(i);
		}
	}
	
	private boolean hasPlayerReceivedGift(String playerName)
	{
		boolean returnValue = true; //notify player already get their gift
		playersData.load();
		
		//verify whether they receive gift today
		Object property = playersData.getProperty("Players." + playerName);
		// A player with no entry is treated as new: today is recorded and the gift is granted.
		if(property == null)
		{
			playersData.setProperty("Players." + playerName, 
									GiftOfTheDay.dateFormat.format(new Date()));
			returnValue = false;
		}
		else
		{
			String day = property.toString();
			String todayDay = GiftOfTheDay.dateFormat.format(new Date());
			// Any stored date that differs from today counts as a new day, whether it is earlier
			// or later.
			if(day.compareTo(todayDay) != 0)
			{
				playersData.setProperty("Players." + playerName, 
										GiftOfTheDay.dateFormat.format(new Date()));
				returnValue = false;
			}
			else
			{
				returnValue = true;
			}
		}
		
		playersData.save();
		return returnValue;
	}
	
	private void givePlayerGift(Player player)
	{
		ItemStack gift;
		String distributedMethod = null;
		Integer itemId = GetItemId();
		String path = "Gifts." + this.selectedRoll + "." + itemId.toString();
		
		Logger.getLogger("Minecraft").info(path);
		// A missing distribution or amount key leaves getProperty returning null, which throws
		// NullPointerException here or when the amount is unboxed.
		distributedMethod = GiftOfTheDay.giftsData.getProperty(path + ".distribution").toString();
		int maxAmount = (Integer)GiftOfTheDay.giftsData.getProperty(path + ".amount");
		int amount = this.GetRandomAmount(distributedMethod, maxAmount);
		gift = new ItemStack(itemId, amount);
		player.getInventory().addItem(gift);
		
		player.sendMessage("You received " + Integer.valueOf(amount).toString() + " stack(s) of " + 
								gift.getType().name() + " for logging in today.");
	}
	
	private int GetItemId()
	{
		giftsData.load();
		ConfigurationNode rollNode;
		
		rollNode = giftsData.getNode("Gifts");
		// nextInt throws IllegalArgumentException unless maxRandom is above zero, so at least one
		// positive group key is needed.
		int diceRoll = rand.nextInt(GiftOfTheDay.maxRandom);
		
		int index = 0;
		// Weighted pick: subtract each group's weight until the roll falls inside one. With weights
		// 100 and 50, maxRandom is 150; a roll of 120 becomes 20 and picks group "50".
		while(index < rollNumbers.size() - 1 && diceRoll >= rollNumbers.get(index))
		{
			diceRoll -= rollNumbers.get(index);
			index++;
		}
		// The loop stops at the last index, so any leftover roll falls into the final group.
		this.selectedRoll = rollNumbers.get(index).toString();
		
		List<String> keys = rollNode.getNode(this.selectedRoll).getKeys();
		// Inside the chosen group, each item key has an equal chance.
		return Integer.parseInt(keys.get(rand.nextInt(keys.size())));
	}
	
	private int GetRandomAmount(String distributedMethod, Integer maxAmount)
	{
		if ("normal".equals(distributedMethod))
		{
			// The Box-Muller term is a standard normal value, scaled by sigma and centred on
			// maxAmount, and abs folds negative results back. A draw of -0.5 gives round(-22.27) =
			// -22, so maxAmount 32 yields 10.
			return (int) Math.abs(maxAmount + Math.round(sigma * Math.sqrt(-2.0 * 
					Math.log(rand.nextDouble())) * Math.cos(2.0 * Math.PI * 
							rand.nextDouble())));
		}
		else if("exponential".equals(distributedMethod))
		{
			// Exponential with mean maxAmount: a uniform draw of 0.5 gives -32 * ln 0.5 ≈ 22.18,
			// which truncates to 22.
			return (int)Math.abs(-maxAmount * Math.log(rand.nextDouble()));
		}
		else
		{
			// Range is 1 to maxAmount; maxAmount must be above zero.
			return rand.nextInt(maxAmount) + 1;
		}
	}
	
    /**
     * Players that were never set default to false.
     */
    public boolean isDebugging(final Player player) 
    {
        if (debugPlayers.containsKey(player)) 
        {
            return debugPlayers.get(player);
        } else 
        {
            return false;
        }
    }
 
    public void setDebugging(final Player player, final boolean value) 
    {
        debugPlayers.put(player, value);
    }
}
