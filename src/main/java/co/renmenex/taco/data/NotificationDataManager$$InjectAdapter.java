package co.renmenex.taco.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of {@code
 * NotificationDataManager}.
 */
public final class NotificationDataManager$$InjectAdapter extends Binding<NotificationDataManager>
    implements Provider<NotificationDataManager> {
  private Binding<TacoService> tacoService;
  private Binding<NotificationContainer> notificationContainer;

  public NotificationDataManager$$InjectAdapter() {
    // The true flag registers this binding as a singleton, matching @Singleton on
    // NotificationDataManager.
    super("co.renmenex.taco.data.NotificationDataManager", "members/co.renmenex.taco.data.NotificationDataManager", true, NotificationDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Both dependencies are looked up by fully qualified class name, so moving or renaming either
    // class changes the key.
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", NotificationDataManager.class, getClass().getClassLoader());
    notificationContainer = (Binding<NotificationContainer>) linker.requestBinding("co.renmenex.taco.data.NotificationContainer", NotificationDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
    getBindings.add(notificationContainer);
  }

  @Override
  public NotificationDataManager get() {
    // Runs only after attach() has linked both bindings.
    NotificationDataManager result = new NotificationDataManager(tacoService.get(), notificationContainer.get());
    return result;
  }

}
