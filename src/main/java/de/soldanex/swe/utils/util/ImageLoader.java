package de.soldanex.swe.utils.util;

import de.soldanex.swe.utils.model.ImageElement;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * utility-class for loading image-resources.
 *
 */
public class ImageLoader {

	/**
	 * The filter tests name.endsWith on these lowercase entries without lowercasing the file name,
	 * so upper-case extensions such as ".JPG" are not accepted.
	 */
	private static final String[] EXTENSIONS = new String[] { ".jpg", ".jpeg" , ".png", ".bmp", "gif", "wbmp" };

	
	/**
	 * creates list of file names from passed array of image filess
	 * @param fileNames
	 * 
	 * @return list of filess
	 */
	private static List<String> createFileNamesList(String[] fileNames) throws Exception {
		
		// check input
		if (fileNames == null || fileNames.length == 0 )
			throw new Exception("file names must be given!");

		// create new list of file names
		List<String> fNamesList = new ArrayList<String>(Arrays.asList(fileNames));
		
		// A copy of the caller's array. Duplicates and their order are kept.
		return fNamesList;
	} // of createFileNamesList(String[])

	
	/**
	 * creates list of file names from given path including or not sub-directories
	 * @param path
	 * @param descend
	 * 
	 * @return list of filess
	 */
	private static List<String> createFileNamesList(String path, boolean descend) throws Exception {

		// check input
		if (path == null || path.isEmpty())
			throw new IllegalArgumentException("path must be given!");

		// filter on allowed exstentions
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				for (String ext : EXTENSIONS) {
					if (name.endsWith(ext.toLowerCase())) {
						return true;
					}
				}
				// sub-directories pass, so that descend can reach them
				return new File(dir, name).isDirectory();
			}
		};

		File[] files = new File(path).listFiles(filter);
		if (files == null)
			throw new IllegalArgumentException("path is no readable directory: " + path);

		// create new list of file names
		List<String> fNamesList = new ArrayList<String>();

		for (File ff:files) {
			// add file name of image file
			if (ff.isFile())
				fNamesList.add(ff.getAbsolutePath());
			else
				if (ff.isDirectory() && descend) {
					// recursive call with deeper descending path
					fNamesList.addAll( createFileNamesList( ff.getAbsolutePath(), descend ));
				} // of if(ff.isDirectory())
		} // of for (File ff:files)

		// Absolute paths in the order listFiles returned them.
		return fNamesList;
	} // of createFileNamesList(String, boolean)


	/**
	 * creates array of images from file names
	 * @param fileNames
	 * 
	 * @return array of images
	 */
	private static BufferedImage[] loadImages(List<String> fileNames) {
		
		// synchronized list for parallel adding
		List<BufferedImage> images = Collections.synchronizedList( new ArrayList<BufferedImage>());

			// no disk cache
			ImageIO.setUseCache(false);

			// setUseCache(false) is a global ImageIO setting, so reads here and elsewhere in the
			// JVM skip temporary cache files. The stream is parallel, so the result does not
			// follow the file name order. Files failing with IOException are printed and left out,
			// so the array can be shorter. ImageIO.read gives null for formats without a reader.
			fileNames.parallelStream().forEach(e -> {
				try {
					
					URI uri = new File(e).toURI();
					Files.newInputStream(Paths.get(uri)).close();
					
					// create image from image file
					images.add(ImageIO.read(new File(e)));

				} catch (IOException e1) {
					e1.printStackTrace();
				} 
				});

		return images.toArray(new BufferedImage[images.size()]);
	} // of loadImages(List<String>)
	

	public static BufferedImage[] loadImages(String path) throws Exception {
		// Only the given directory, no subdirectories.
		return loadImages(path, false);
	}

	public static BufferedImage[] loadImages(String path, boolean descend) throws Exception {
		
		List<String> fNamesList = createFileNamesList(path, descend);
		return loadImages(fNamesList);

	} // of loadImages(String, boolean)
	
	
	/**
	 * Throws when the array is null or empty.
	 */
	public static BufferedImage[] loadImages(String[] imageFileNames) throws Exception {

		List<String> fNamesList = createFileNamesList(imageFileNames);
		return loadImages(fNamesList);
	} 
	
	
	/*
	 * similar methods regarding ImageElement[]
	 */
	
	public static ImageElement[] loadImageElements(String[] imageFileNames) throws Exception {

		List<String> fNamesList = createFileNamesList(imageFileNames);
		return loadImageElements(fNamesList);
	} 

	
	public static ImageElement[] loadImageElements(String path) throws Exception {
		return loadImageElements(path, false);
	}

	public static ImageElement[] loadImageElements(String path, boolean descend) throws Exception {
		
		List<String> fNamesList = createFileNamesList(path, descend);
		return loadImageElements(fNamesList);

	} // of loadImageElements(String, boolean)
	

	/**
	 * creates array of ImageElements from file names
	 * @param fileNames
	 * 
	 * @return array of ImageElements
	 */
	private static ImageElement[] loadImageElements(List<String> fileNames) {
		
		// synchronized list for parallel adding
		List<ImageElement> imageElements = Collections.synchronizedList( new ArrayList<ImageElement>());

			// no disk cache
			ImageIO.setUseCache(false);

			// Parallel as well: order is not kept, and files failing with IOException are left
			// out.
			fileNames.parallelStream().forEach(e -> {
				try { // create ImageElement from image file
					imageElements.add(new ImageElement(ImageIO.read(new File(e)), e));

				} catch (IOException e1) {
					e1.printStackTrace();
				} } );

		return imageElements.toArray(new ImageElement[imageElements.size()]);
	} // of loadImageElements(List<String>)
	

	/**
	 * this method creates imageElementsObject in SAME ORDER of given image file names
	 * 
	 * @param imageFileNames
	 * @throws Exception
	 */
	public static ImageElement[] loadOrderedImageElements(String[] imageFileNames) throws Exception {

		// Keyed by file name, so a name listed twice is stored once and placed twice in the result
		// as the same instance.
		Map<String,ImageElement> imageElements = Collections.synchronizedMap( new HashMap<String,ImageElement>());

		// no disk cache
		ImageIO.setUseCache(false);

		// create file names list
		List<String> fNamesList =  createFileNamesList(imageFileNames);

		fNamesList.parallelStream().forEach(e -> { 
			try { 
				// create ImageElement from image file 
				imageElements.put(e, new ImageElement(ImageIO.read(new File(e)), e));
			} catch (IOException e1) { e1.printStackTrace(); } } );

		// map by imageFileName(e) as key object ImageElement to list in same order
		List<ImageElement> ieList = new ArrayList<ImageElement>();
		// Restores the caller's order. A file whose read failed leaves null at its position, so
		// the length always equals the number of names.
		fNamesList.forEach( e -> ieList.add(imageElements.get(e)));
		return ieList.toArray(new ImageElement[ieList.size()]);
	}



		/**
		 * this method loads a single ImageElement from the given file name
		 * 
		 * @param imageFileName
		 * @return ImageElement or null on read error
		 * @throws Exception
		 */
		public static ImageElement loadImageElement( String imageFileName) throws Exception {
	
			// no disk cache
			ImageIO.setUseCache(false);
	
			try { // create ImageElement from image file 
				// An IOException is printed and null is returned instead of being thrown.
				return new ImageElement(ImageIO.read(new File(imageFileName)), imageFileName);

			} catch (IOException e1) { e1.printStackTrace();}
	
			return null;
		}







		/**
		 * this method loads a single ImageElement from the given URI
		 * 
		 * @param imageURI
		 * @throws IOException
		 */
		public static ImageElement loadImageElement( URI imageURI) throws IOException  {

				ImageIO.setUseCache(false);
				// Unlike the String version, IOException reaches the caller. The URI must be one
				// Paths.get accepts, such as a file: URI, and its path becomes the element name.
				try (InputStream in = Files.newInputStream(Paths.get(imageURI))) {
					return new ImageElement(ImageIO.read(in), imageURI.getPath());
				}
		}






} // of class ImageLoader
