/*
 * Formats one line per logged action and appends it to one of three text files under
 * plugins/SafeWorldLogs. It also moves a log that has grown too large into an ArchivedLogs folder
 * beside it. Every entry has the same shape: a DateTime stamp, the world and the player's block
 * coordinates, the player name, then the action text. Write failures are reported to the server
 * logger instead of being thrown back to the event handlers.
 */
package me.dralelor.safeworldlogs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public class LogUtil {
	public static Logger WarningLog = Logger.getLogger("Minecraft");
	public DateTime logtime = new DateTime();
	
	public void writeLog(File file, String text) {
		// The true flag opens in append mode, so each call adds to the end; try-with-resources
		// closes the writer even when writing fails.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
			bw.write(text);
			bw.newLine();
		}
		
		catch(Exception e) {
			// Any exception ends here as a warning, so a failed write never interrupts the event
			// being handled.
			WarningLog.warning("[SafeWorldLogs] LogWriteError!");
		}
	}
	
	/**
	 * limit is in bytes and is compared with the file's current length.
	 */
	public void archiveLogs(File file, int limit) throws IOException {
		
		if(!file.exists() || !file.isFile()) {
			return;
		}
		
		long filelength = file.length();
		// The archive folder sits next to the log, e.g. plugins/SafeWorldLogs/ArchivedLogs.
		File dir = new File(file.getParent() + "/ArchivedLogs");
		boolean isDirectoryCreated = dir.mkdir();
		 // mkdir also returns false when the folder already exists, so the exists check tells that
		 // case apart; only a real failure stops archiving.
		 if(!isDirectoryCreated) {
			 if (!dir.exists()) {
				WarningLog.warning("[SafeWorldLogs] ArchiveLog directory create error!");
					return;
			 }
		 }
		 if(filelength >= limit) {
			// The base name before the last dot is joined with day_month_year, e.g. ChatLog.txt on
			// day 5 of month 3 becomes ChatLog_5_3_<year>.txt; the name must contain a dot.
			String archivefilename = file.getName().substring(0, file.getName().lastIndexOf('.')) + "_" + this.logtime.GetDay() + "_" + this.logtime.getMonth() + "_" + this.logtime.getYear() + ".txt";
			moveToArchive(file, dir, archivefilename);
		 }
	}
	
	//Moves the file into dir under that name, numbered (_2, _3, ...) where an earlier archive of the day has it
	public static void moveToArchive(File file, File dir, String archivefilename) {
		File archivefile = new File(dir, archivefilename);
		for (int i = 2; archivefile.exists(); i++) {
			// Each candidate is built from the unnumbered name, so suffixes replace one another
			// (_2, then _3) instead of stacking.
			archivefile = new File(dir, archivefilename.replace(".txt", "_" + i + ".txt"));
		}
		// renameTo reports failure by returning false rather than throwing; on failure the log
		// stays where it was.
		if (file.renameTo(archivefile)) {
			WarningLog.info("[SafeWorldLogs] Archived: " + archivefile.getName());
		} else {
			WarningLog.warning("[SafeWorldLogs] ArchiveLog rename error!");
		}
	}
	
	public void LogPlacedBlocks(Player player, String datatype) {
		File PlacedBlocksLog = new File("plugins/SafeWorldLogs/PlacedBlocksLog.txt");
		String playername = player.getName();
		String worldname = player.getWorld().getName();
		// These are the player's block coordinates, not those of the placed block.
		Integer playerX = player.getLocation().getBlockX();
		Integer playerY = player.getLocation().getBlockY();
		Integer playerZ = player.getLocation().getBlockZ();
		// Yields a line such as "[5-3-<year> 03:07:09:PM] [world: 10,64,-20] <name>: TNT".
		String logdata = "[" + this.logtime.getNow() + "] " + "[" + worldname + ": " + playerX + "," + playerY + "," + playerZ + "] " + playername + ": " + datatype;
		try {
			if(!PlacedBlocksLog.exists()) {
				// A failure to create the file raises IOException, which is caught below and
				// logged as a warning.
				PlacedBlocksLog.createNewFile();
			}
			writeLog(PlacedBlocksLog, logdata);
		} catch (IOException e) {
			WarningLog.warning(e.toString());
		}
	}
	
	/**
	 * Same line format as LogPlacedBlocks, with the chat message as the action text, appended to
	 * ChatLog.txt.
	 */
	public void LogPlayerChat(Player player, String datatype) {
		File ChatLog = new File("plugins/SafeWorldLogs/ChatLog.txt");
		String playername = player.getName();
		String worldname = player.getWorld().getName();
		Integer playerX = player.getLocation().getBlockX();
		Integer playerY = player.getLocation().getBlockY();
		Integer playerZ = player.getLocation().getBlockZ();
		String logdata = "[" + this.logtime.getNow() + "] " + "[" + worldname + ": " + playerX + "," + playerY + "," + playerZ + "] " + playername + ": " + datatype;
		try {
			if(!ChatLog.exists()) {
				ChatLog.createNewFile();
			}
			writeLog(ChatLog, logdata);
		} catch (IOException e) {
			WarningLog.warning(e.toString());
		}
	}
	
	/**
	 * Same line format again, with the command line as the action text, appended to
	 * CommandLog.txt.
	 */
	public void LogPlayerCommand(Player player, String datatype) {
		File CommandLog = new File("plugins/SafeWorldLogs/CommandLog.txt");
		String playername = player.getName();
		String worldname = player.getWorld().getName();
		Integer playerX = player.getLocation().getBlockX();
		Integer playerY = player.getLocation().getBlockY();
		Integer playerZ = player.getLocation().getBlockZ();
		String logdata = "[" + this.logtime.getNow() + "] " + "[" + worldname + ": " + playerX + "," + playerY + "," + playerZ + "] " + playername + ": " + datatype;
		try {
			if(!CommandLog.exists()) {
				CommandLog.createNewFile();
			}
			writeLog(CommandLog, logdata);
		} catch (IOException e) {
			WarningLog.warning(e.toString());
		}
	}
	
}
