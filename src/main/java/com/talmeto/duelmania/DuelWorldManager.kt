/*
 * Clones a loaded world by copying its folder into the server's world container under a new name
 * and then loading the copy. copyFileStructure walks the tree recursively, creates directories as
 * needed and copies each file in 1024-byte chunks. Any IOException is rethrown as a
 * RuntimeException.
 */
package com.talmeto.duelmania

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.WorldCreator

class DuelWorldManager {

	companion object {

		val server: Server = Bukkit.getServer();

		private fun copyFileStructure(source: File, target: File) {
			try {
				// Skipping uid.dat lets the copy get its own world id, and session.lock belongs to
				// the running source world.
				val ignore = arrayListOf("uid.dat", "session.lock")
				if (!ignore.contains(source.name)) {
					if (source.isDirectory) {
						// An existing target folder is reused, and any files already in it are
						// overwritten.
						if (!target.exists() && !target.mkdirs()) {
							throw IOException("Couldn't create world directory!")
						}
						val files = source.list()
						for (file in files!!) {
							val srcFile = File(source, file)
							val destFile = File(target, file)
							copyFileStructure(srcFile, destFile)
						}
					} else {
						// use closes both streams, also when the copy throws.
						FileInputStream(source).use { input ->
							FileOutputStream(target).use { output ->
								val buffer = ByteArray(1024)
								var length: Int
								// read returns -1 at the end of the file, which ends the loop;
								// each pass writes only the bytes that were actually read.
								while (input.read(buffer).also { length = it } > 0) {
									output.write(buffer, 0, length)
								}
							}
						}
					}
				}
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
		}

		fun copyWorld(originalWorld: World, newWorldName: String) {
			val worldFolder = originalWorld.worldFolder
			val newWorldFolder =
				File(Bukkit.getWorldContainer(), newWorldName)
			copyFileStructure(worldFolder, newWorldFolder)
			val wc =
				WorldCreator(newWorldName)
			// createWorld loads the copied folder as a world named newWorldName.
			wc.createWorld()
		}
	}

}
