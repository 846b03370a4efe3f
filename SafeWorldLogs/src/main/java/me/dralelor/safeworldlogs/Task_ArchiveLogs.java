/*
 * A repeating job that reads the archive size threshold from config.yml on each run. Each of the
 * three log files that has reached that size is moved into the ArchivedLogs folder beside it.
 * LogUtil.moveToArchive does the final naming and rename.
 */
package me.dralelor.safeworldlogs;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

public class Task_ArchiveLogs implements Runnable {

	/**
	 * These paths must match the files LogUtil writes to, or nothing is archived.
	 */
	public static File PlacedBlocksLog = new File("plugins/SafeWorldLogs/PlacedBlocksLog.txt");
	public static File CommandLog = new File("plugins/SafeWorldLogs/CommandLog.txt");
	public static File ChatLog = new File("plugins/SafeWorldLogs/ChatLog.txt");
	public static Logger WarningLog = Logger.getLogger("Minecraft");
	public clsConfiguration configfile = null;
	Time logtime = new Time();
	
	private SafeWorldLogs plugin;
	
	public Task_ArchiveLogs(SafeWorldLogs plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		
		this.configfile = new clsConfiguration(this.plugin, "config.yml");
		
		int filesize = this.configfile.GetConfig().getInt("PluginSettings.ArchiveLogsOnKiloByteSize");

		// Zero or below turns archiving off; 1 to 49 is raised to 50, so 10 becomes 50000 bytes,
		// while 200 becomes 200000.
		if(filesize <= 0) {
			return;
		} else if (filesize < 50) {
			filesize = 50;
		}
		
		// Uses decimal kilobytes, 1000 bytes each.
		filesize = filesize * 1000; //kilobytes to bytes
		
		try {
			// The three files are checked in turn, each against the same byte limit.
			archiveLogs(PlacedBlocksLog, filesize);
			archiveLogs(CommandLog, filesize);
			archiveLogs(ChatLog, filesize);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors LogUtil.archiveLogs, except that the archive name's date comes from this task's own
	 * logtime.
	 */
	public void archiveLogs(File file, int limit) throws IOException {
		
		if(!file.exists() || !file.isFile()) {
			return;
		}
		
		long filelength = file.length();
		File dir = new File(file.getParent() + "/ArchivedLogs");
		boolean isDirectoryCreated = dir.mkdir();
		if(!isDirectoryCreated) {
			 if (!dir.exists()) {
				WarningLog.warning("[SafeWorldLogs] ArchiveLog directory create error!");
					return;
			 }
	    }
		if(filelength >= limit) {
				String archivefilename = file.getName().substring(0, file.getName().lastIndexOf('.')) + "_" + this.logtime.GetDay() + "_" + this.logtime.getMonth() + "_" + this.logtime.getYear() + ".txt";
				LogUtil.moveToArchive(file, dir, archivefilename);
		 }
	}
}
