/**
 * Declares the customized dilemma module and its dependencies on the core, evolution, original,
 * basic and custom modules.
 */
module de.raldatia.gaming.ipspiel21.dilemmaCustomized {

    requires transitive de.raldatia.gaming.core;

    requires de.raldatia.gaming.ipspiel21.evolution;
    requires de.raldatia.gaming.ipspiel21.dilemmaOriginal;
    requires de.raldatia.gaming.ipspiel21.customCore;
    requires de.raldatia.gaming.ipspiel21.customGui;
    requires de.raldatia.gaming.ipspiel21.dilemmaBasic;

    exports de.raldatia.gaming.ipspiel21.dilemmaCustomized.impl;
    opens de.raldatia.gaming.ipspiel21.dilemmaCustomized.impl;

    // ServiceLoader creates the factory through its public no-argument constructor.
    provides de.raldatia.gaming.core.domain.GameBuilderFactory with de.raldatia.gaming.ipspiel21.dilemmaCustomized.impl.DilemmaCustomizedGameBuilderFactoryImpl;

}
