/*
 * Builds the ObjectBox binary model for DbItemApp and returns a store builder with that entity
 * registered. Every numeric id and uid here must match DbItemApp_, or the store sees a different
 * schema. Call builder and then build the store from it.
 */
package net.welnora.xymarket.api.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbItemApp_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These record the highest entity, index and relation ids already handed out, so new ones
        // get fresh numbers.
        modelBuilder.lastEntityId(4, 227854890195745633L);
        modelBuilder.lastIndexId(1, 2488189207450613449L);
        modelBuilder.lastRelationId(0, 0L);

        // EntityBuilder DbItemApp
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbItemApp");
        // The last property id, 21, is the one installTime uses below.
        entityBuilder.id(3, 5958277198023551195L).lastPropertyId(21, 6262557146133660470L);
        // Makes the store build objects through DbItemApp's no-argument constructor.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8840453845637432774L).flags(PropertyFlags.ID);
        // Index id 1 and its uid repeat the lastIndexId above. Changing one without the other
        // breaks the model.
        entityBuilder.property("name", PropertyType.String).id(5, 3669105989336144606L).flags(PropertyFlags.INDEXED).indexId(1, 2488189207450613449L);
        entityBuilder.property("fileName", PropertyType.String).id(13, 7927976174148047105L);
        entityBuilder.property("filePath", PropertyType.String).id(14, 9142794948438087224L);
        entityBuilder.property("packageName", PropertyType.String).id(15, 1912417346826071189L);
        entityBuilder.property("versionName", PropertyType.String).id(16, 4483152890644878730L);
        entityBuilder.property("lastVersionName", PropertyType.String).id(17, 7669598070521897197L);
        // NOT_NULL is set only on the three primitive fields.
        entityBuilder.property("core", PropertyType.Bool).id(18, 8558210789376156852L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("versionCode", PropertyType.Int).id(19, 6084528013438894015L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("state", PropertyType.Int).id(9, 155627822753984533L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("startTime", PropertyType.Date).id(20, 7132826569869448621L);
        entityBuilder.property("installTime", PropertyType.Date).id(21, 6262557146133660470L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
