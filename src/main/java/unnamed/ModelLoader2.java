package unnamed;

/**
 * Gives WidgetDrawer the model a model component (type 6) shows, posed at the frame of its
 * animation: by its model type (item, npc head, player, ...), or the item it holds. The client
 * implements it over its model caches.
 */
public interface ModelLoader2 {
    Model getItemModel(Widget2 widget, int guard);

    Model getModelType5(Widget2 widget, byte guard);

    Model getModelType7(Widget2 widget, byte guard);

    Model getModelType8(Widget2 widget, SequenceDefinition sequence, int frame, int guard);

    Model getModelType9(Widget2 widget, SequenceDefinition sequence, int frame, int guard);

    Model getModelType6(Widget2 widget, SequenceDefinition sequence, int frame, boolean active, int guard);

    Model getModelType2(Widget2 widget, SequenceDefinition sequence, int frame, boolean active, int guard);

    Model getDefaultModel(Widget2 widget, SequenceDefinition sequence, int frame, boolean active, int guard);
}
