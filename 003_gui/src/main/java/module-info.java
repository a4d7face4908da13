module de.raldatia.gaming.gui {
	requires transitive de.raldatia.gaming.core;
	requires transitive javafx.base;
	requires transitive javafx.controls;
	requires transitive javafx.graphics;
	requires transitive javafx.fxml;
	requires javafx.swing;
	requires com.twelvemonkeys.imageio.batik;
	// Batik, which renders the SVG icons, needs the CSS DOM interfaces at run time.
	requires jdk.xml.dom;
	exports de.raldatia.gaming.gui;
	exports de.raldatia.gaming.gui.util;
	// Opened so that reflective access, such as FXML loading, can reach its members.
	opens de.raldatia.gaming.gui;
	// GUI observer factories are found through the service loader.
	uses de.raldatia.gaming.gui.GuiObserverFactory;
	provides de.raldatia.gaming.core.domain.ObserverFactory with de.raldatia.gaming.gui.LogObserverFactory;
}
