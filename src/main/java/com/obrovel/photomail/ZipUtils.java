/*
 * Builds zip archives with java.util.zip. collectFiles walks a folder tree into a list, and
 * zipFiles writes each regular file in that list into targetPath/<folder name>.zip with entry
 * names relative to the root. zipSingleFile zips one file under its bare name. Every method except
 * addFileToZip prints its errors instead of throwing them.
 */
package com.obrovel.photomail;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	public static void addFileToZip(File rootDir, File fileToAdd, ZipOutputStream zos) 
			throws IOException {
		
		FileInputStream fis = new FileInputStream(fileToAdd);
		// The entry name is the canonical path with the root's canonical path and the next
		// separator cut off, so the file must lie under rootDir. For example, root /a/b and file
		// /a/b/c/d.jpg give "c/d.jpg".
		String filePath = fileToAdd.getCanonicalPath().substring(rootDir.getCanonicalPath().length() + 1,
				fileToAdd.getCanonicalPath().length());
		ZipEntry zipEntry = new ZipEntry(filePath);
		zos.putNextEntry(zipEntry);
		byte[] bytes = new byte[1024];
		int length;
		while ((length = fis.read(bytes)) >= 0) {
			zos.write(bytes, 0, length);
		}
		zos.closeEntry();
		fis.close();
		
	}

	public static void collectFiles(File root, List<File> fileList) {
		
		try {
			// listFiles returns null for a non-directory or unreadable folder. The loop then
			// throws NullPointerException, which is caught below, so that branch adds nothing.
			File[] files = root.listFiles();
			for (File file : files) {
				fileList.add(file);
				// Directories are added too, before their contents; zipFiles skips them.
				if (file.isDirectory()) {
					collectFiles(file, fileList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void zipFiles(String targetPath, File rootDir, List<File> fileList) {
		
		try {
			// For example, targetPath /sdcard/out and rootDir /sdcard/pm/work give
			// /sdcard/out/work.zip.
			FileOutputStream fos = new FileOutputStream(targetPath + "/" + rootDir.getName() + ".zip");
			ZipOutputStream zos = new ZipOutputStream(fos);
			for (File file : fileList) {
				if (!file.isDirectory()) {
					ZipUtils.addFileToZip(rootDir, file, zos);
				}
			}
			// Closing the zip stream writes the archive's central directory, which a reader needs
			// to open the file.
			zos.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void zipSingleFile(String sourcePath, String targetPath) {
		
		final int BUFFER_SIZE = 2048;

		try {
			BufferedInputStream origin = null;
			FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
			ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
			byte data[] = new byte[BUFFER_SIZE];
			FileInputStream fileInputStream = new FileInputStream(sourcePath);
			origin = new BufferedInputStream(fileInputStream, BUFFER_SIZE);
			// The entry name is everything after the last "/", so /x/y/photo.png becomes
			// photo.png. A path with no slash keeps its whole name because lastIndexOf returns -1.
			String entryName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
			ZipEntry zipEntry = new ZipEntry(entryName);
			zipOutputStream.putNextEntry(zipEntry);
			int count;
			while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
				zipOutputStream.write(data, 0, count);
			}

			origin.close();
			// Closing the zip stream also closes the buffered and file streams under it.
			zipOutputStream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
