/*
 * Appends timestamped lines about players to a log file and reports write failures to the server
 * logger. LogPlayer builds one line from the time given by getNow, the world, the player's block
 * coordinates and name, and a text supplied by the caller. It creates the file if needed and hands
 * the line to writeLog.
 */
package me.dralelor.safeworldantigrief;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public class LogFileUtil
{
	public static Logger WarningLog = Logger.getLogger("Minecraft");
	
	public void writeLog(File file, String Data) 
	{
		// The FileWriter opens in append mode and try-with-resources closes it, so each call adds
		// exactly one line; any failure is logged as a fixed warning and otherwise ignored.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)))
		{
			bw.write(Data);
			bw.newLine();
			
		}catch (Exception e)
		{
			WarningLog.warning("[SafeWorldLogs] LogWriteError!");
		}
	}

	public void LogPlayer(Player player, String datatype, File logfile)
	{
		String playername = player.getName();
		String worldname = player.getWorld().getName();
		
		Integer playerX = player.getLocation().getBlockX();
		Integer playerY = player.getLocation().getBlockY();
		Integer playerZ = player.getLocation().getBlockZ();
		
		// The line reads [time] [world: x,y,z] name: text, using whole-block coordinates.
		String logdata = "["+getNow()+"] ["+worldname+": "+playerX+","+playerY+","+playerZ+"] " + playername + ":"+ " " + datatype;
		
		
		try 
		{
			if (!logfile.exists())
			{
				logfile.createNewFile();
			}	

			writeLog(logfile, logdata);
		} catch (IOException e) 
		{
			WarningLog.warning(e.toString());
		}
	}
	
	public String getNow()
	{
		Calendar cal = new GregorianCalendar();
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		DateFormat df = new SimpleDateFormat("hh:mm:ss:a");
		
		// Calendar.MONTH counts from zero, hence the +1; the time part uses a 12-hour clock with
		// an AM/PM marker.
		return day+"-"+(month+1)+"-"+year+" "+df.format(cal.getTime());
	}
}
