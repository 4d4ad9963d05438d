package de.soldanex.swe.utils.app;

import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.SlideshowComponent;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Builds slide shows from the bundled images, from a folder and from an image array, and checks
 * thumbnails and IMAGE_SELECTED events.
 */
class SlideShowComponentAppTest {

	@TempDir
	Path tmp;

	private static List<JButton> thumbnails(SlideshowComponent ssc) {
		// Thumbnail buttons are the ones whose action command is all digits, which leaves out the
		// "<" and ">" browse buttons.
		return findAll(ssc, JButton.class).stream().filter(b -> b.getActionCommand().matches("\\d+")).toList();
	}

	private static JButton button(SlideshowComponent ssc, String text) {
		// get() throws NoSuchElementException if no button has this text.
		return findAll(ssc, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	@Test
	void withoutAFolderTheFiveBundledImagesAreShown() throws IOException {
		PropertyManager pm = new PropertyManager(tmp.resolve("componenttest.properties").toString(), SlideShowComponentApp.class,
				"/componenttest.properties");
		// Confirms the defaults resource is on the classpath; the user's file in tmp does not
		// exist, so only the defaults are loaded.
		assertNotNull(SlideShowComponentApp.class.getResource("/componenttest.properties"));

		// With no folder, the five bundled images come from the settings in pm.
		SlideshowComponent ssc = SlideShowComponentApp.createSlideshowComponent("SSC", null, pm);

		assertEquals(5, thumbnails(ssc).size());
	}

	@Test
	void theImagesOfAFolderAreShownAndBrowsingReportsTheSelectedImage() throws IOException {
		for (String name : new String[] { "a.png", "b.png", "c.png" })
			ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", tmp.resolve(name).toFile());
		SlideshowComponent ssc = SlideShowComponentApp.createSlideshowComponent("SSC", tmp.toString(), null);
		List<GUIEvent> events = new ArrayList<>();
		ssc.addObserver((IGUIEventListener) events::add);

		thumbnails(ssc).get(2).doClick();
		button(ssc, ">").doClick();
		// Three clicks give three events: third thumbnail, then next, then back again, so the
		// first and third carry the same image and the second a different one.
		button(ssc, "<").doClick();

		assertSame(SlideshowComponent.Commands.IMAGE_SELECTED, events.get(0).getCmd());
		assertNotEquals(events.get(0).getData(), events.get(1).getData());
		assertSame(events.get(0).getData(), events.get(2).getData());
		assertEquals(3, thumbnails(ssc).size());
	}

	@Test
	void newImagesBeyondTheWidthAreReportedAndNoImagesLeaveAnEmptyShow() {
		// A builder with no images or properties is enough to create an empty show.
		SlideshowComponent ssc = SlideshowComponent.builder("SSC").build();
		List<GUIEvent> events = new ArrayList<>();
		ssc.addObserver((IGUIEventListener) events::add);
		Image[] images = new Image[20];
		Arrays.fill(images, new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB));

		ssc.setImages(images);
		// Twenty images give exactly one IMAGE_SELECTED event, even though they do not all fit in
		// the visible width.
		assertEquals(1, events.size());
		assertSame(SlideshowComponent.Commands.IMAGE_SELECTED, events.get(0).getCmd());

		ssc.setImages(new Image[0]);
		// An empty array clears every thumbnail without throwing.
		assertEquals(0, thumbnails(ssc).size());
	}
}
