/**
 * Declares the game's JavaFX GUI module; requires transitive passes the core, shared GUI and
 * JavaFX modules on to any module reading this one, and two service implementations are registered
 * for ServiceLoader lookup.
 */
module de.raldatia.gaming.ipspiel21.viergewinnt.gui {
    requires transitive de.raldatia.gaming.ipspiel21.viergewinnt.core;
    requires transitive de.raldatia.gaming.gui;
    requires transitive javafx.base;
    requires transitive javafx.controls;
    requires transitive javafx.graphics;
    requires transitive javafx.fxml;

    exports de.raldatia.gaming.ipspiel21.viergewinnt.gui;
    exports de.raldatia.gaming.ipspiel21.viergewinnt.gui.event;

    // Opened but not exported, so other modules can reach its classes only through reflection at
    // runtime.
    opens de.raldatia.gaming.ipspiel21.viergewinnt.gui.impl;
    
    provides de.raldatia.gaming.gui.GuiObserverFactory with de.raldatia.gaming.ipspiel21.viergewinnt.gui.impl.VierGewinntGuiObserverFactoryImpl;

    provides de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.factory.VierGewinntStrategyFactory with de.raldatia.gaming.ipspiel21.viergewinnt.gui.impl.VierGewinntInteractiveStrategyFactory;
}
