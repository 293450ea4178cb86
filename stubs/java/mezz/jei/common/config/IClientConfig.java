// Stand-in for JEI's IClientConfig: the lookup history settings.
package mezz.jei.common.config;

public interface IClientConfig {
    boolean isLookupHistoryEnabled();

    int getMaxLookupHistoryRows();
}
