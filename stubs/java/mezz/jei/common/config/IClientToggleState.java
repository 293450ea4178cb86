// Stand-in for JEI's IClientToggleState.
package mezz.jei.common.config;

public interface IClientToggleState {
}
