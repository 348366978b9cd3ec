/*
 * Backs a persisted SubscribeToTopic with one string column, subscribeType, which is read and
 * written through a table row held in a ProxyState rather than through a Java field. The nested
 * column info resolves that column's index from the live schema once, and the instance getter and
 * setter address the row by that index. Static helpers move data into a Realm in three ways: by
 * building a new row and wrapping it in a proxy (copyOrUpdate, copy), by writing rows directly
 * through native table calls (insert, insertOrUpdate), or by parsing JSON. createDetachedCopy goes
 * the other way, into a plain object. The copy and insert helpers key a caller-supplied cache on
 * the source object, so an object met twice in one operation maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.tvtodaynepal.utils.SubscribeToTopic;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so code holding a SubscribeToTopic reference can be given this proxy;
 * equality and hashing depend on the Realm path, table name and row index, not on the stored
 * string.
 */
@SuppressWarnings("all")
public class com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy extends SubscribeToTopic
    implements RealmObjectProxy, com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface {

    /**
     * Caches the resolved index of the subscribeType column together with the schema's max column
     * index; copy hands the latter to OsObjectBuilder.
     */
    static final class SubscribeToTopicColumnInfo extends ColumnInfo {
        long subscribeTypeIndex;
        long maxColumnIndex;

        SubscribeToTopicColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument 1 equals the number of persisted properties declared in
            // createExpectedObjectSchemaInfo.
            super(1);
            // The lookup name must match the class name used in createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SubscribeToTopic");
            this.subscribeTypeIndex = a("subscribeType", "subscribeType", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubscribeToTopicColumnInfo src = (SubscribeToTopicColumnInfo) rawSrc;
            final SubscribeToTopicColumnInfo dst = (SubscribeToTopicColumnInfo) rawDst;
            dst.subscribeTypeIndex = src.subscribeTypeIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so an instance that never went through that method fails with NullPointerException on
     * first use.
     */
    private SubscribeToTopicColumnInfo columnInfo;
    private ProxyState<SubscribeToTopic> proxyState;

    /**
     * proxyState is assigned only in realm$injectObjectContext within this class, so it must
     * already be set when this constructor runs; marking construction finished switches
     * realmSet$subscribeType from its construction-time path to its normal path.
     */
    com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first row and realm, instead of reading a context that
        // newProxyInstance may already have cleared.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before calling the
        // constructor and clears right after it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubscribeToTopicColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SubscribeToTopic>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false, so any realmSet$subscribeType call made before
        // setConstructionFinished returns without writing anything.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscribeType() {
        proxyState.getRealm$realm().b();
        // Reads from the row on every call, so the result reflects what is stored now and is never
        // a cached copy.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscribeTypeIndex);
    }

    @Override
    public void realmSet$subscribeType(String value) {
        // While under construction, writes are made only if default values are accepted, and they
        // go through the row's table using the row index; after construction, the row's own
        // setters are used.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscribeTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subscribeTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        // A null value clears the column with setNull, because setString is reached only with a
        // non-null string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscribeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscribeTypeIndex, value);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid object prints a fixed text instead of touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SubscribeToTopic = proxy[");
        stringBuilder.append("{subscribeType:");
        // With subscribeType "news" the result is SubscribeToTopic = proxy[{subscribeType:news}];
        // with null it is SubscribeToTopic = proxy[{subscribeType:null}]. The getter runs twice
        // here, so the row is read twice.
        stringBuilder.append(realmGet$subscribeType() != null ? realmGet$subscribeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half: index
        // 5 gives 5, and index 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        Class<?> otherClass = o.getClass();
        // Requires an exact class match, so a plain unmanaged SubscribeToTopic never equals a
        // proxy, even when subscribeType is the same.
        if (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.class != otherClass) return false;

        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy aSubscribeToTopic = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSubscribeToTopic.proxyState.getRealm$realm().getPath();
        // Compares the paths without failing on null: two null paths count as equal, while a null
        // path and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubscribeToTopic.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies over the same path and table are equal only when they point at the same row
        // index.
        return proxyState.getRow$realm().getIndex() == aSubscribeToTopic.proxyState.getRow$realm().getIndex();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares subscribeType as a STRING property; at runtime the column index comes from
        // SubscribeToTopicColumnInfo, not from this object.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SubscribeToTopic", 1, 0);
        builder.addPersistedProperty("subscribeType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SubscribeToTopicColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubscribeToTopicColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SubscribeToTopic";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SubscribeToTopic";
    }

    /**
     * Sets the thread's context with default values disabled and no excluded fields, constructs
     * the proxy, which picks up the context through realm$injectObjectContext, and then clears the
     * context so that a later construction on this thread cannot reuse this row.
     */
    private static com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(SubscribeToTopic.class), false, Collections.<String>emptyList());
        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy obj = new com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static SubscribeToTopic copyOrUpdate(Realm realm, SubscribeToTopicColumnInfo columnInfo, SubscribeToTopic object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm on the same path is returned unchanged; objects
        // managed under another path fall through and are copied as new rows.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> realmGet$proxyState = proxy.realmGet$proxyState();
            if (realmGet$proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = realmGet$proxyState.getRealm$realm();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // If this object was already copied earlier in the same operation, that proxy is returned,
        // so an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SubscribeToTopic) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }


    public static SubscribeToTopic copy(Realm realm, SubscribeToTopicColumnInfo columnInfo, SubscribeToTopic newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check because copy can also be called directly, without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SubscribeToTopic) cachedRealmObject;
        }

        // The source is read through the proxy interface, so it must implement that interface, or
        // the cast throws ClassCastException.
        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface realmObjectSource = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) newObject;

        Table table = realm.a(SubscribeToTopic.class);
        // The builder collects the value first, and createNewObject then makes the row; the new
        // row is wrapped in a proxy by newProxyInstance.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.subscribeTypeIndex, realmObjectSource.realmGet$subscribeType());

        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Records the managed copy so that later cache lookups in the same operation return it
        // instead of creating another row.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Returns the existing row index for an object already managed on this Realm path; otherwise
     * it creates a row and records it in the cache before the value is written. A null
     * subscribeType is never written, so the new row's column keeps whatever the row starts with.
     */
    public static long insert(Realm realm, SubscribeToTopic object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> realmGet$proxyState = proxy.realmGet$proxyState();
            if (realmGet$proxyState.getRealm$realm() != null && realmGet$proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return realmGet$proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.a(SubscribeToTopic.class);
        long tableNativePtr = table.getNativePtr();
        SubscribeToTopicColumnInfo columnInfo = (SubscribeToTopicColumnInfo) realm.getSchema().a(SubscribeToTopic.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$subscribeType = ((com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) object).realmGet$subscribeType();
        if (realmGet$subscribeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, realmGet$subscribeType, false);
        }
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, and managed objects on the same path are mapped to
     * their existing index without a new row. For example, iterating [a, a] over an unmanaged a
     * creates one row, because the second a is found in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(SubscribeToTopic.class);
        long tableNativePtr = table.getNativePtr();
        SubscribeToTopicColumnInfo columnInfo = (SubscribeToTopicColumnInfo) realm.getSchema().a(SubscribeToTopic.class);
        SubscribeToTopic object = null;
        while (objects.hasNext()) {
            object = (SubscribeToTopic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState<?> realmGet$proxyState = proxy.realmGet$proxyState();
                    if (realmGet$proxyState.getRealm$realm() != null && realmGet$proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmGet$proxyState.getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$subscribeType = ((com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) object).realmGet$subscribeType();
                if (realmGet$subscribeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, realmGet$subscribeType, false);
                }
            }
        }
    }

    /**
     * Matches insert except that a null subscribeType is written explicitly as null. With no
     * primary key to look up, every object not already managed on this path gets a fresh row, so
     * nothing existing is updated.
     */
    public static long insertOrUpdate(Realm realm, SubscribeToTopic object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> realmGet$proxyState = proxy.realmGet$proxyState();
            if (realmGet$proxyState.getRealm$realm() != null && realmGet$proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return realmGet$proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.a(SubscribeToTopic.class);
        long tableNativePtr = table.getNativePtr();
        SubscribeToTopicColumnInfo columnInfo = (SubscribeToTopicColumnInfo) realm.getSchema().a(SubscribeToTopic.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$subscribeType = ((com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) object).realmGet$subscribeType();
        if (realmGet$subscribeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, realmGet$subscribeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, using the same cache and same-path skipping as the batch
     * insert, but writing null explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(SubscribeToTopic.class);
        long tableNativePtr = table.getNativePtr();
        SubscribeToTopicColumnInfo columnInfo = (SubscribeToTopicColumnInfo) realm.getSchema().a(SubscribeToTopic.class);
        SubscribeToTopic object = null;
        while (objects.hasNext()) {
            object = (SubscribeToTopic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState<?> realmGet$proxyState = proxy.realmGet$proxyState();
                    if (realmGet$proxyState.getRealm$realm() != null && realmGet$proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmGet$proxyState.getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$subscribeType = ((com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) object).realmGet$subscribeType();
                if (realmGet$subscribeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, realmGet$subscribeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscribeTypeIndex, rowIndex, false);
                }
            }
        }
    }

    public static SubscribeToTopic createDetachedCopy(SubscribeToTopic realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once the depth passes maxDepth, or when there is no source object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SubscribeToTopic unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SubscribeToTopic();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SubscribeToTopic)cachedObject.object;
            }
            unmanagedObject = (SubscribeToTopic)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface unmanagedCopy = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) unmanagedObject;
        com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface realmSource = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) realmObject;

        // The only property is copied through the unmanaged object's setter.
        unmanagedCopy.realmSet$subscribeType(realmSource.realmGet$subscribeType());

        return unmanagedObject;
    }

    public static SubscribeToTopic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // Whatever obj this returns is then filled from JSON: a missing key leaves subscribeType
        // untouched, and an explicit JSON null clears it.
        SubscribeToTopic obj = realm.a(SubscribeToTopic.class, true, excludeFields);

        final com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface objProxy = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) obj;
        if (json.has("subscribeType")) {
            if (json.isNull("subscribeType")) {
                objProxy.realmSet$subscribeType(null);
            } else {
                objProxy.realmSet$subscribeType((String) json.getString("subscribeType"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SubscribeToTopic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SubscribeToTopic obj = new SubscribeToTopic();
        final com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface objProxy = (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, and endObject after the loop
        // consumes the closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("subscribeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subscribeType((String) reader.nextString());
                } else {
                    // The null token must be consumed before setting null; otherwise the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$subscribeType(null);
                }
            } else {
                // Unknown keys are skipped so that the loop can move on to the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

}
