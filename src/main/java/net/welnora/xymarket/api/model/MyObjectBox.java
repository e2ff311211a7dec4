package net.welnora.xymarket.api.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Registers only DbItemApp. A new entity needs both an entry in getModel and an entity call
     * here.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbItemApp_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These last ids are high-water marks; entity 4 is above DbItemApp's 3. New entities,
        // properties or indexes must take ids above them rather than reuse any.
        modelBuilder.lastEntityId(4, 227854890195745633L);
        modelBuilder.lastIndexId(1, 2488189207450613449L);
        modelBuilder.lastRelationId(0, 0L);

        // EntityBuilder DbItemApp
        ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity("DbItemApp");
        // lastPropertyId 21 matches installTime, the highest property id. Every id and uid pair
        // here must stay unchanged and match DbItemApp_.
        entityBuilder3.id(3, 5958277198023551195L).lastPropertyId(21, 6262557146133660470L);
        entityBuilder3.flags(1);
        // Type codes must agree with the field types in DbItemApp.
        entityBuilder3.property("id", 6).id(1, 8840453845637432774L).flags(1);
        // indexId must repeat the pair given to lastIndexId above.
        entityBuilder3.property("name", 9).id(5, 3669105989336144606L).flags(8).indexId(1, 2488189207450613449L);
        entityBuilder3.property("fileName", 9).id(13, 7927976174148047105L);
        entityBuilder3.property("filePath", 9).id(14, 9142794948438087224L);
        entityBuilder3.property("packageName", 9).id(15, 1912417346826071189L);
        entityBuilder3.property("versionName", 9).id(16, 4483152890644878730L);
        entityBuilder3.property("lastVersionName", 9).id(17, 7669598070521897197L);
        entityBuilder3.property("core", 1).id(18, 8558210789376156852L).flags(4);
        entityBuilder3.property("versionCode", 5).id(19, 6084528013438894015L).flags(4);
        entityBuilder3.property("state", 5).id(9, 155627822753984533L).flags(4);
        entityBuilder3.property("startTime", 10).id(20, 7132826569869448621L);
        entityBuilder3.property("installTime", 10).id(21, 6262557146133660470L);
        entityBuilder3.entityDone();
        return modelBuilder.build();
    }
}
