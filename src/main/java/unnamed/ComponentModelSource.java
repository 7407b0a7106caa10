package unnamed;

/**
 * Gives WidgetDrawer the model a model component (type 6) shows, posed at the frame of its
 * animation: by its model type (item, npc head, player, ...), or the item it holds. The client
 * implements it over its model caches.
 */
public interface ComponentModelSource {
    Model getItemModel(InterfaceComponent widget, int guard);

    Model getModelType5(InterfaceComponent widget, byte guard);

    Model getModelType7(InterfaceComponent widget, byte guard);

    Model getModelType8(InterfaceComponent widget, SequenceDefinition sequence, int frame, int guard);

    Model getModelType9(InterfaceComponent widget, SequenceDefinition sequence, int frame, int guard);

    Model getModelType6(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard);

    Model getModelType2(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard);

    Model getDefaultModel(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard);
}
