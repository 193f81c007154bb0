/*
 * A process-wide singleton that holds one TypeInfo listing the downloaded captions. The
 * constructor reads the "zimu_local" JSON through LocalDataCache and turns each element of its
 * "data" array into a TZiMuResInfo. addZiMuInfo appends an entry and rewrites the whole array from
 * each entry's own json object, so fields the parser ignores survive the round trip.
 */
package com.brinedor.fotoproedit.activity.zimu;

import com.foto.application.WantuApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArrayUtils;
import unnamed.LocalDataCache;
import unnamed.TypeInfo;

/** The downloaded captions, kept across runs under "zimu_local". */
public class TZiMuInfoManager {

    private static TZiMuInfoManager instance;
    /**
     * The same object is returned by both getDefaultTypeInfos and getLocalTypeInfo, so captions
     * added later appear in lists that were handed out earlier.
     */
    private final TypeInfo localTypeInfo = new TypeInfo("已下载");

    private TZiMuInfoManager() {
        JSONArray data = JsonArrayUtils.getJSONArray(LocalDataCache.getInstance(WantuApplication.instance).readJson("zimu_local"), "data");
        // When no "data" array comes back, the guard leaves the list empty.
        for (int i = 0; data != null && i < data.length(); i++) {
            localTypeInfo.resInfos.add(new TZiMuResInfo(data.optJSONObject(i)));
        }
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TZiMuInfoManager getInstance() {
        if (instance == null) {
            instance = new TZiMuInfoManager();
        }
        return instance;
    }

    /** What the library shows without the server: the downloaded captions. */
    public List<TypeInfo> getDefaultTypeInfos() {
        List<TypeInfo> typeInfos = new ArrayList<>();
        typeInfos.add(localTypeInfo);
        return typeInfos;
    }

    public TypeInfo getLocalTypeInfo() {
        return localTypeInfo;
    }

    public TZiMuResInfo getZiMuInfoById(int id) {
        for (TZiMuResInfo info : localTypeInfo.resInfos) {
            // A linear scan that returns the first match. Entries without an "id" all carry -1 and
            // so match each other.
            if (info.id == id) {
                return info;
            }
        }
        return null;
    }

    public void addZiMuInfo(TZiMuResInfo info) {
        // An id that is already present is ignored, and nothing is written.
        if (getZiMuInfoById(info.id) != null) {
            return;
        }
        localTypeInfo.resInfos.add(info);
        // The whole list is serialised rather than appended, so the stored file mirrors the
        // in-memory list. If the write fails, the entry stays in memory for this run only.
        JSONArray data = new JSONArray();
        for (TZiMuResInfo local : localTypeInfo.resInfos) {
            data.put(local.json);
        }
        try {
            LocalDataCache.getInstance(WantuApplication.instance).writeJson("zimu_local", new JSONObject().put("data", data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
