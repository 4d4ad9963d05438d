package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.gui.GUIConstants.DimSizes.DEFAULT_IMAGE_SIZE;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.model.ImageElement;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * <h2>Component that looks like a slideshow.</h2>
 * Contains an array of {@link ImageElement} which can be selected in a scrollpanel
 * <p>
 * Uses {@link GUIConstants} for default values
 *
 */
public class SlideshowComponent extends ObservableComponent {

	private static final long serialVersionUID = 1L;
	/** The image elements */
	private ImageElement[] imageElements = null;
	/** The images */
	private Image[] images;
	/** Position of activated image */
	private int imagePosition = 0;
	/** Position of previously activated image */
	private int lastImagePosition = 0;
	/** Main Image Button */
	private JButton btnImage = new JButton();
	/** Component size */
	private Dimension compSize = new Dimension(300, 300);
	/** Image scrollpane will use this array*/
	private JButton[] buttonsSmall = null;
	/** Scroll pane for images */
	private JScrollPane scrPaneImages;
	/** Horizontal gap between small images */
	private static final int HGAP = 1;
	/** Vertical gap between small images */
	private static final int VGAP = 2;
	/** Size of small images */
	private Dimension smallImageSize = null;
	/** Highlight border of selected image */
	private Border borderSelection = BorderFactory.createEtchedBorder(Color.red, Color.ORANGE);

	/**
	 * Possible properties for this component
	 */
	public static enum Properties implements IConfigurableProperties {
		/** Small Image width */
		SMALL_IMAGE_WIDTH("slideshowComponent.smallImageWidth", "120"),
		/** Small Image height */
		SMALL_IMAGE_HEIGHT("slideshowComponent.smallImageHeight", "60"),
		/** Color for border highlight */
		SELECTION_BORDER_HIGHLIGHT_COLOR("slideshowComponent.selectionHighlightColor", "255,0,0"),
		/** Color for border shadow */
		SELECTION_BORDER_SHADOW_COLOR("slideshowComponent.selectionShadowColor", "255,200,0");
		
		/** Property name */
		public final String attributeName;
		/** Default value*/
		public final String defaultValue;
				
		Properties(String key, String value) { 
			attributeName = key; 
			defaultValue = value;
		}
		
		@Override
		public String getPropertyName() { return attributeName; }

		@Override
		public String getPropertyDefaultValue() { return defaultValue; }
	}

	
	/**
	 * Commands that this component sends with {@link de.soldanex.swe.utils.event.GUIEvent}
	 *
	 */
	public static enum Commands implements EventCommand {
		/** An image has been selected */
		IMAGE_SELECTED("SlideshowComponent.ImageSelected", ImageElement.class);

		
		/** Command text */
		public final String cmdText;
		/** Payload type */
		public final Class<?> payloadType;
		
		Commands(String cmdText, Class<?> payloadType) {
			this.cmdText = cmdText;
			this.payloadType = payloadType;
		}

		@Override
		public String getCmdText() { return cmdText; }

		@Override
		public Class<?> getPayloadType() { return payloadType; }
		
	}
	
	
	/**
	 * Building new {@link SlideshowComponent}s must be done with {@link SSCBuilder}
	 */
	private SlideshowComponent(String id) {
		super(id, SlideshowComponent.class, Properties.values());
	}
	

	
	/** Image button text */
	private String lblNextBtn = ">";
	/** Image button text */
	private String lblPrevBtn = "<";

	/**
	 * Builds the component, creates the GUI 
	 * 
	 */
	private void initUI() {
		setLayout(new BorderLayout());

		IPropertyManager propMgr = getPropertyManager();

		if(propMgr != null) {
			// Both colors are parsed from "r,g,b" strings; the default "255,200,0" gives new
			// Color(255, 200, 0).
			borderSelection = BorderFactory.createEtchedBorder(
					createColor(propMgr.getProperty(Properties.SELECTION_BORDER_HIGHLIGHT_COLOR.getPropertyName(), 
							Optional.of(Properties.SELECTION_BORDER_HIGHLIGHT_COLOR.getPropertyDefaultValue()))), 
					createColor(propMgr.getProperty(Properties.SELECTION_BORDER_SHADOW_COLOR.getPropertyName(), 
							Optional.of(Properties.SELECTION_BORDER_SHADOW_COLOR.getPropertyDefaultValue()))));
		}

		// Property sizes replace the builder size only when one was set; the builder default is
		// DEFAULT_IMAGE_SIZE, so this is skipped only if null was passed explicitly.
		if(smallImageSize != null && propMgr != null) {
			smallImageSize = new Dimension(propMgr.getTypedProperty(Properties.SMALL_IMAGE_WIDTH.getPropertyName(), Integer.class, 
											Optional.of(Integer.valueOf(Properties.SMALL_IMAGE_WIDTH.getPropertyDefaultValue()))),
					propMgr.getTypedProperty(Properties.SMALL_IMAGE_HEIGHT.getPropertyName(), Integer.class, 
							Optional.of(Integer.valueOf(Properties.SMALL_IMAGE_HEIGHT.getPropertyDefaultValue()))));
		}
		/* --- Listener registration --- */
		addComponentListener(new ComponentAdapter() {
			// Resizing rescales the main image to the new height but passes resize=true so no
			// IMAGE_SELECTED event is sent.
			public void componentResized(ComponentEvent e) {
				compSize = e.getComponent().getSize();
				setSingleImage(true);
			}
		});
		
		btnImage.setBackground(Color.white);
		
		// When both arrays are given, images wins and imageElements is ignored.
		if(images != null) {
			setImages(images);
		}else {
			setImageElements(imageElements);
		}
	}
	
	/**
	 * Sets the image elements array
	 * @param imageElements The image elements to be set. Can be null
	 */
	public void setImageElements(ImageElement[] imageElements) {
		this.imageElements = imageElements;
		imagePosition = 0;
		lastImagePosition = 0;
		// Each call rebuilds the whole content and resets the selection to the first image; null
		// or no images show an empty placeholder panel and fire no event.
		removeAll();
		if(this.imageElements == null || this.imageElements.length == 0) {
			add(new JPanel(),BorderLayout.CENTER);
			revalidate();
			return;
		}
		add(createMainPanel(this.imageElements),BorderLayout.CENTER);
		revalidate();
		setSingleImage();
	}
	
	/**
	 * Sets the image array
	 * @param images The images to be set. Can be null
	 */
	public void setImages(Image[] images) {
		if(images == null) {
			setImageElements(null);
			return;
		}
		ImageElement[] imageElements = new ImageElement[images.length];
		for(int i = 0; i < imageElements.length; i++) {
			// Plain images get a placeholder path built with the platform separator, e.g.
			// "unknown/unknown" on Unix.
			imageElements[i] = new ImageElement(images[i],"unknown"+File.separator+"unknown");
		}
		setImageElements(imageElements);
	}
	
	
	/**
	 * Sets/notifies single image to be shown based on GUI state
	 * Does the same as {@link #setSingleImage(boolean)} but with resize = false
	 */
	private void setSingleImage() {
		setSingleImage(false);
	}
	
	/**
	 * Sets/notifies single image to be shown based on GUI state
	 * @param resize True when called because of a resize event; no selection event is sent then
	 */
	private void setSingleImage(boolean resize) {
		if(imageElements == null || imageElements.length == 0) {
			updateUI();
			return;
		}
		
		// A null element keeps the previous icon. Width -1 preserves the aspect ratio; height is
		// what remains above the thumbnails, e.g. 300 - 60 = 240.
		if (imageElements[imagePosition] != null) {
			Image img = imageElements[imagePosition].getBaseImage().getScaledInstance(-1, compSize.height - smallImageSize.height,
								Image.SCALE_DEFAULT);
			btnImage.setIcon(new ImageIcon(img));
		}
		// The old highlight is removed first so that when both positions are equal the current
		// button still ends up highlighted.
		buttonsSmall[lastImagePosition].setBorder(null);
		buttonsSmall[imagePosition].setBorder(borderSelection);
		
		// Width 0 means the scroll pane has not been laid out yet, so no scroll position can be
		// computed; the selection is still reported.
		if (scrPaneImages != null && scrPaneImages.getBounds().width != 0) {
			int oldVis = scrPaneImages.getHorizontalScrollBar().getVisibleAmount();
			// offs is one thumbnail's share of the scroll range. Example: maximum 1000, 10 images,
			// visible 300 gives offs 100. Position 1 (value 100 <= 200) scrolls to 0; position 5
			// (500, below 700) scrolls to 300, two thumbnails before it; position 8 (800 >= 700)
			// scrolls to the end.
			int offs = scrPaneImages.getHorizontalScrollBar().getMaximum()/imageElements.length;
			int value = offs * imagePosition;
			
			if (value > oldVis-offs) {
				if (value < (scrPaneImages.getHorizontalScrollBar().getMaximum() - oldVis)) {
					scrPaneImages.getHorizontalScrollBar().setValue(value-offs-offs);
				} else {
					scrPaneImages.getHorizontalScrollBar().setValue(scrPaneImages.getHorizontalScrollBar().getMaximum());
				}
			} else {
				scrPaneImages.getHorizontalScrollBar().setValue(0);
			}
		}
		// Only real selections notify observers; resize redraws stay silent.
		if(!resize) {
			fireGUIEvent(new GUIEvent(this, Commands.IMAGE_SELECTED, imageElements[imagePosition]));
		}
		revalidate();
	}
	
	@Override
	public void setPreferredSize(Dimension preferredSize) {
		// compSize is kept in step with the preferred size so image scaling and the
		// thumbnail-strip decision use it before the first resize event.
		compSize = preferredSize;
		super.setPreferredSize(preferredSize);
	}

	/**
	 * Creates the main panel containing all images of the slide show
	 * @param images A non-empty array of image elements or null
	 * @return A JPanel, or null if no images are given
	 */
	private JPanel createMainPanel(ImageElement[] images) {
		if(images == null || images.length == 0) {
			return null;
		}
		
		JPanel pnlMain = new JPanel(new BorderLayout());
		pnlMain.add(btnImage, BorderLayout.CENTER);
		buttonsSmall = new JButton[images.length];

		JPanel pnlSouth = new JPanel(new BorderLayout());
		JButton btnToRight = new JButton(lblNextBtn);
		btnToRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The post-increment stores the old position for unhighlighting; past the last
				// image it wraps to 0.
				lastImagePosition = imagePosition++;
				if (imagePosition >= imageElements.length) {
					imagePosition = 0;
				}
				setSingleImage();
			}
		});
		JButton btnToLeft = new JButton(lblPrevBtn);
		btnToLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same as the next button, wrapping from 0 to the last image.
				lastImagePosition = imagePosition--;
				if (imagePosition < 0) {
					imagePosition = imageElements.length-1;
				}
				setSingleImage();
			}
		});
		pnlSouth.add(btnToLeft, BorderLayout.WEST);
		pnlSouth.add(btnToRight, BorderLayout.EAST);
		
		JPanel pnl4Buttons = new JPanel(new FlowLayout(FlowLayout.CENTER,HGAP,VGAP));

		for (int i = 0; i < images.length; i++) {
			buttonsSmall[i] = new JButton();
			buttonsSmall[i].setIcon(new ImageIcon(images[i].getBaseImage().getScaledInstance(smallImageSize.width,
					smallImageSize.height, Image.SCALE_DEFAULT)));
			buttonsSmall[i].setMargin(new Insets(0, 0, 0, 0));
			// The index is kept as the action command and parsed back in the listener to select
			// that image.
			buttonsSmall[i].setActionCommand("" + i);
			buttonsSmall[i].setBorder(null);
			buttonsSmall[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lastImagePosition = imagePosition;
					imagePosition = Integer.parseInt(e.getActionCommand());
					setSingleImage();
				}
			});
			pnl4Buttons.add(buttonsSmall[i]);
		}
		
		// A scroll pane is used only when the thumbnail widths alone exceed the component width,
		// gaps not counted: 3 thumbnails of 120 need 360 > 300 and scroll.
		if (compSize.getWidth() < smallImageSize.getWidth()*images.length) {
			scrPaneImages = new JScrollPane(pnl4Buttons);
			pnlSouth.add(scrPaneImages, BorderLayout.CENTER);
		} else {
			pnlSouth.add(pnl4Buttons, BorderLayout.CENTER);
		}

		pnlMain.add(pnlSouth, BorderLayout.SOUTH);
		return pnlMain;
	}
	
	/**
	 * Internal utility method that decodes the given rgb value string into a {@link Color}
	 * @param rgbValues A comma-separated list of RGB values
	 * @return A {@link Color}
	 */
	private Color createColor(String rgbValues) {
		// Expects at least three comma-separated integers without spaces; fewer parts throw
		// ArrayIndexOutOfBoundsException, non-numeric parts NumberFormatException.
		String[] rgb = rgbValues.split(",");
		return new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
	}
	
	/**
	 * Static builder method
	 * @param id Non-null, not empty, unique Id
	 * @return A new instance of {@link SSCBuilder}
	 */
	public static SSCBuilder builder(String id) {
		if(id == null || id.isEmpty()) {
			throw new IllegalArgumentException("ID must be given!");
		}
		SSCBuilder sscBuilder = new SSCBuilder();
		sscBuilder.id = id;
		return sscBuilder;
	}
	
	/**
	 * Builder class for slide show component
	 *
	 */
	public static class SSCBuilder {
		private ImageElement[] imageElements;
		private Image[] images;
		private Dimension smallImageSize = DEFAULT_IMAGE_SIZE.getValue();
		private IPropertyManager propManager = null;
		private String id;
		
		private SSCBuilder() { }
		
		/**
		 * Sets image elements
		 * @param imageElements
		 * @return This instance
		 */
		public SSCBuilder imageElements(ImageElement[] imageElements) {
			this.imageElements = imageElements;
			return this;
		}
		
		/**
		 * Sets images array
		 * @param images Images array
		 * @return This instance
		 */
		public SSCBuilder images(Image[] images) {
			this.images = images;
			return this;
		}
		/**
		 * Sets the small image size
		 * @param smallImageSize New image size. Replaced by the size properties if a property manager is set
		 * @return This instance
		 */
		public SSCBuilder smallImageSize(Dimension smallImageSize) {
			this.smallImageSize = smallImageSize;
			return this;
		}
		
		/**
		 * Sets the property manager
		 * @param propMgr The Property manager
		 * @return This instance
		 */
		public SSCBuilder propManager(IPropertyManager propMgr) {
			this.propManager = propMgr;
			return this;
		}
		
		/**
		 * Builds a new SlideshowComponent using current build configuration
		 * @return A slideshow component
		 */
		public SlideshowComponent build() {
			SlideshowComponent ssc = new SlideshowComponent(id);
			// All fields must be assigned before initUI, which reads the size, property manager
			// and both image arrays.
			ssc.smallImageSize = smallImageSize;
			ssc.setPropertyManager(propManager);
			ssc.imageElements = imageElements;
			ssc.images = images;
			ssc.initUI();

			return ssc;
		}
	}
	
}
