package de.soldanex.swe.utils.app;

import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.soldanex.swe.utils.gui.SlideshowComponent;
import de.soldanex.swe.utils.util.PropertyManager;

import java.io.IOException;
import java.nio.file.Path;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlideShowComponentAppTest {

	@TempDir
	Path tmp;

	@Test
	void withoutAFolderTheFiveBundledImagesAreShown() throws IOException {
		PropertyManager pm = new PropertyManager(tmp.resolve("componenttest.properties").toString(), SlideShowComponentApp.class,
				"/componenttest.properties");
		assertNotNull(SlideShowComponentApp.class.getResource("/componenttest.properties"));

		SlideshowComponent ssc = SlideShowComponentApp.createSlideshowComponent("SSC", null, pm);

		long thumbnails = findAll(ssc, JButton.class).stream().filter(b -> b.getActionCommand().matches("\\d+")).count();
		assertEquals(5, thumbnails);
	}
}
