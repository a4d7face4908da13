package de.raldatia.gaming.gui.util;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Optional;

import javafx.beans.value.ObservableBooleanValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.stage.Window;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class FXUtil {
	private static final double ICON_RATIO = 0.75d;
	private static final double MIN_BUTTON_WIDTH = 50;
	private static final double MIN_BUTTON_HEIGHT = 50;

	private FXUtil() {
		/* Utility class. */
	}

	public static Optional<ButtonType> showAlert(final Window owner, final Alert.AlertType type, final String contents) {
		final Alert alert = new Alert(type, contents);
		alert.initOwner(owner);
		alert.setResizable(true);
		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
		return alert.showAndWait();
	}

	public static Optional<Image> fromSVGImage(final InputStream in, final double width, final double height) {
		/*
		 * The SVG is rendered by an ImageIO reader at the requested size and then
		 * converted into a JavaFX Image.
		 */
		try (final ImageInputStream imageInputStream = ImageIO.createImageInputStream(in)) {
			final Iterator<ImageReader> readers = ImageIO.getImageReaders(imageInputStream);
			// No registered reader recognizes the stream, for example when no SVG plugin is
			// present, so the caller keeps its current graphic.
			if (!readers.hasNext()) {
				return Optional.empty();
			}

			final ImageReader reader = readers.next();
			final ImageReadParam param = reader.getDefaultReadParam();
			// Readers without render-size support decode at their own natural size; the requested
			// width and height are then ignored.
			if (param.canSetSourceRenderSize()) {
				// Fractions are truncated, so 37.5 becomes 37.
				param.setSourceRenderSize(new java.awt.Dimension((int) width, (int) height));
			}
			// Seeking and ignoring metadata are both allowed here, so the reader may skip metadata
			// it would otherwise parse; the stream is closed by the enclosing try, not by the
			// reader.
			reader.setInput(imageInputStream, true, true);
			try {
				final BufferedImage bufferedImage = reader.read(0, param);
				return Optional.of(SwingFXUtils.toFXImage(bufferedImage, null));
			} finally {
				// Releases the reader's resources whether reading succeeds or throws; an
				// IOException from read still reaches the outer catch and yields an empty result.
				reader.dispose();
			}
		} catch (final IOException e) {
			return Optional.empty();
		}
	}

	public static Button createButtonWithSVGImage(final ButtonDescriptor buttonDescriptor) {
		final Button button = new Button();
		button.setContentDisplay(ContentDisplay.TOP);
		button.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		button.setMinSize(MIN_BUTTON_WIDTH, MIN_BUTTON_HEIGHT);

		// The initial icon is only 1 by 1; the size listeners replace it once layout gives the
		// button a real width and height.
		setButtonProperties(button, buttonDescriptor, 1, 1);

		/*
		 * The icon size depends on the button size. When the button is resized, we load
		 * the matching icon size and set it as the button icon.
		 */
		button.widthProperty().addListener((observable, oldValue,
				newValue) -> loadAndSetButtonIcon(button, buttonDescriptor.getIconName(),
						newValue.doubleValue() * ICON_RATIO, button.getHeight() * ICON_RATIO));
		button.heightProperty().addListener((observable, oldValue,
				newValue) -> loadAndSetButtonIcon(button, buttonDescriptor.getIconName(),
						button.getWidth() * ICON_RATIO, newValue.doubleValue() * ICON_RATIO));

		return button;
	}

	/**
	 * Creates a button whose text, tooltip and icon are taken from buttonDescriptorModeTrue or
	 * buttonDescriptorModeFalse depending on the current value of mode.
	 *
	 * @param mode                      the value selecting which descriptor is used.
	 * @param buttonDescriptorModeFalse descriptor of the button in its false state.
	 * @param buttonDescriptorModeTrue  descriptor of the button in its true state.
	 *
	 * @return the new created button.
	 */
	public static Button createTwoModeButtonWithSVGImage(final ObservableBooleanValue mode,
			final ButtonDescriptor buttonDescriptorModeFalse,
			final ButtonDescriptor buttonDescriptorModeTrue) {
		final Button button = new Button();
		button.setContentDisplay(ContentDisplay.TOP);
		button.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		button.setMinSize(MIN_BUTTON_WIDTH, MIN_BUTTON_HEIGHT);
		// Initial state follows the current mode value; later changes are picked up by the
		// listener below.
		setButtonProperties(button, mode.get() ? buttonDescriptorModeTrue : buttonDescriptorModeFalse, 1, 1);

		// A mode switch reapplies text, tooltip and icon together, sizing the icon to 75 percent
		// of the current button size, for example 60 by 40 for an 80 by 53.3 button.
		mode.addListener((observable, oldValue, newValue) -> setButtonProperties(button,
				newValue ? buttonDescriptorModeTrue : buttonDescriptorModeFalse,
				button.getWidth() * ICON_RATIO, button.getHeight() * ICON_RATIO));

		/*
		 * The icon size depends on the button size. When the button is resized, we load
		 * the matching icon size and set it as the button icon.
		 */
		button.widthProperty().addListener((observable, oldValue,
				newValue) -> setButtonProperties(button, mode.get() ? buttonDescriptorModeTrue : buttonDescriptorModeFalse,
						newValue.doubleValue() * ICON_RATIO, button.getHeight() * ICON_RATIO));
		button.heightProperty().addListener((observable, oldValue,
				newValue) -> setButtonProperties(button, mode.get() ? buttonDescriptorModeTrue : buttonDescriptorModeFalse,
						button.getWidth() * ICON_RATIO, newValue.doubleValue() * ICON_RATIO));

		return button;
	}

	private static void setButtonProperties(final Button button, final ButtonDescriptor buttonDescriptor,
			final double width, final double height) {
		button.setText(buttonDescriptor.getButtonText());
		button.setTooltip(new Tooltip(buttonDescriptor.getButtonDescription()));
		loadAndSetButtonIcon(button, buttonDescriptor.getIconName(), width, height);
	}

	private static void loadAndSetButtonIcon(final Button button, final String iconName,
			final double width, final double height) {
		final String path = String.format("/icons/%s.svg", iconName);
		// A missing resource gives a null stream and, like any IOException, clears the graphic.
		try (InputStream in = FXUtil.class.getResourceAsStream(path)) {
			if (in == null) {
				button.setGraphic(null);
				return;
			}
			// Clamping to at least 1 keeps the render size positive before layout, when width and
			// height are still 0; a 0 by 0 button asks for a 1 by 1 icon.
			final Optional<Image> buttonImage = fromSVGImage(in, Math.max(1, width), Math.max(1, height));
			// An empty result leaves the previous graphic in place rather than clearing it.
			buttonImage.ifPresent(image -> button.setGraphic(new ImageView(image)));
		} catch (@SuppressWarnings("unused") final IOException e) {
			button.setGraphic(null);
		}
	}

	/**
	 * Fluent builder; unset fields stay null, and a null icon name formats as the path
	 * "/icons/null.svg".
	 */
	public static final class ButtonDescriptor {
		private String buttonText;
		private String buttonDescription;
		private String iconName;

		public String getButtonText() {
			return buttonText;
		}

		public String getButtonDescription() {
			return buttonDescription;
		}

		public String getIconName() {
			return iconName;
		}

		public ButtonDescriptor text(final String newButtonText) {
			this.buttonText = newButtonText;
			return this;
		}

		public ButtonDescriptor description(final String newButtonDescription) {
			this.buttonDescription = newButtonDescription;
			return this;
		}

		public ButtonDescriptor icon(final String newIconName) {
			this.iconName = newIconName;
			return this;
		}
	}
}
