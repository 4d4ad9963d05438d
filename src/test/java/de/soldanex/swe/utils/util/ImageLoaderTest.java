/*
 * Checks the image loader against a temporary folder that is filled before each test with a PNG, a
 * JPEG, a text file and a subfolder holding one more PNG. Folder loading skips the text file and
 * enters the subfolder only when asked. Loading by file names keeps the given order in one method
 * and is compared without order in the others. A Linux-only check counts open file descriptors
 * around repeated loads.
 */
package de.soldanex.swe.utils.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.soldanex.swe.utils.model.ImageElement;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest {

	/**
	 * JUnit creates and deletes this folder around each test.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	void writeImages() throws Exception {
		// An RGB image without alpha can be written as JPEG as well as PNG; only names, paths and
		// counts are checked.
		BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(img, "png", dir.resolve("a.png").toFile());
		ImageIO.write(img, "jpg", dir.resolve("b.jpg").toFile());
		// This file is not an image, and the loaders must leave it out.
		Files.writeString(dir.resolve("notes.txt"), "no image");
		Files.createDirectory(dir.resolve("sub"));
		ImageIO.write(img, "png", dir.resolve("sub").resolve("c.png").toFile());
	}

	/**
	 * Collecting into a set lets results be compared regardless of order.
	 */
	private static Set<String> names(ImageElement[] elements) {
		return Arrays.stream(elements).map(ImageElement::getName).collect(Collectors.toSet());
	}

	@Test
	void aFolderGivesItsImagesAndItsSubFoldersOnRequest() throws Exception {
		// Without the flag only the two top-level images are found; with true, the subfolder's
		// c.png is added.
		assertEquals(Set.of("a.png", "b.jpg"), names(ImageLoader.loadImageElements(dir.toString())));
		assertEquals(Set.of("a.png", "b.jpg", "c.png"), names(ImageLoader.loadImageElements(dir.toString(), true)));
		// loadImages counts the same way: 2 without the flag, 3 with it.
		assertEquals(2, ImageLoader.loadImages(dir.toString()).length);
		assertEquals(3, ImageLoader.loadImages(dir.toString(), true).length);
	}

	@Test
	void fileNamesKeepTheirOrderAndSingleImagesLoadByNameOrUri() throws Exception {
		String a = dir.resolve("a.png").toString();
		String c = dir.resolve("sub").resolve("c.png").toString();
		String[] fileNames = { c, a };

		ImageElement[] ordered = ImageLoader.loadOrderedImageElements(fileNames);
		// loadOrderedImageElements returns the elements in the order of the given names, c before
		// a.
		assertEquals(List.of("c.png", "a.png"), Arrays.stream(ordered).map(ImageElement::getName).toList());
		assertEquals(Set.of("c.png", "a.png"), names(ImageLoader.loadImageElements(fileNames)));
		assertEquals(2, ImageLoader.loadImages(fileNames).length);
		// An empty name array throws; any Exception type satisfies the assertion.
		assertThrows(Exception.class, () -> ImageLoader.loadImages(new String[0]));

		// Loaded by path string, getPath returns that string; loaded by URI, it returns the URI's
		// path part.
		assertEquals(a, ImageLoader.loadImageElement(a).getPath());
		assertEquals(dir.resolve("a.png").toUri().getPath(), ImageLoader.loadImageElement(dir.resolve("a.png").toUri()).getPath());
	}

	@Test
	void loadingLeavesNoFileOpen() throws Exception {
		// /proc/self/fd lists this process's open descriptors; where it does not exist, the test
		// is skipped rather than failed.
		Path fds = Path.of("/proc/self/fd");
		assumeTrue(Files.isDirectory(fds));
		String a = dir.resolve("a.png").toString();
		long before;
		// Listing the folder opens a descriptor itself, so try-with-resources closes it before the
		// count is used.
		try (Stream<Path> open = Files.list(fds)) { before = open.count(); }
		// Ten rounds of five calls make fifty loads. Fewer than ten extra descriptors afterwards
		// shows that the loaders close their files, with room left for descriptors the JVM opens
		// meanwhile.
		for (int i = 0; i < 10; i++) {
			ImageLoader.loadImages(dir.toString(), true);
			ImageLoader.loadImageElements(dir.toString(), true);
			ImageLoader.loadOrderedImageElements(new String[] { a });
			ImageLoader.loadImageElement(a);
			ImageLoader.loadImageElement(dir.resolve("a.png").toUri());
		}
		try (Stream<Path> open = Files.list(fds)) { assertTrue(open.count() < before + 10); }
	}
}
