/*
 * Loads the app's lookup lists into an in-memory map, reusing files cached on the device when the
 * server's hash for a list matches the stored one. A hash request for all keys comes first.
 * Matching lists are read from storage, and the rest collect in a map of key to hash. The next
 * request fetches those lists and writes them back with their new hashes. The callback runs after
 * that stage and does not wait for the Position list, which is checked and fetched on a separate
 * thread, or for the background read of SmartCompany.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.os.Bundle;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;
import com.ixdevel.yenibiris.modules.service.requests.LookupHashRequest;
import com.ixdevel.yenibiris.modules.service.requests.LookupRequest;
import com.ixdevel.yenibiris.modules.service.requests.PositionHashRequest;
import com.ixdevel.yenibiris.modules.service.requests.PositionTitleRequest;
import com.ixdevel.yenibiris.modules.service.responses.KeyValueResponse;
import com.ixdevel.yenibiris.modules.service.responses.PositionHashResponse;
import com.ixdevel.yenibiris.modules.service.responses.PositionTitleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookupController extends BaseController {

    public static final String NAME = "lookupController";
    NetworkController controller;
    /**
     * Filled from storage, from the network and from background threads. get returns null for a
     * key not loaded yet, including Position before its thread finishes.
     */
    private HashMap<String, LookupList> mLookups = new HashMap<>();
    /**
     * Keys sent in the hash request. Position is not among them and goes through its own hash and
     * title requests.
     */
    private String[] mLookupKeys = new String[] {"AdvertisementCity", "Certificate", "CertificateGroup", "District", "City", "Country", "Course", "EducationRank", "ExamName", "Experience", "HighSchoolDepartment", "JobCategory", "Language", "Genders", "Level", "MaritalStatus", "MilitaryStatus", "OrganizationalLevel", "ReferenceType", "ResignReason", "Sector", "SmartCompany", "SmartHighSchoolType", "University", "UniversityDepartment", "WorkerCount", "WorkingType"};

    public String getName() {
        return NAME;
    }

    public LookupList get(String key) {
        return mLookups.get(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = mActivity.getController("networkController");
    }

    public void load(final Runnable callback) {

        final long loadStart = System.currentTimeMillis();
        Log.i("Lookup--Start", "0");
        // Holds keys whose cache is missing, stale or unreadable, each mapped to the server hash
        // that is stored once the fresh list arrives.
        final HashMap<String, String> keys = new HashMap<String, String>();
        controller.sendRequest(new LookupHashRequest(mLookupKeys), new FutureCallback<KeyValueResponse[]>() {
            @Override
            public void onCompleted(Exception e, KeyValueResponse[] result) {
                long hashDone = System.currentTimeMillis();
                Log.i("Lookup--HashDone", String.valueOf(hashDone - loadStart));
                for (final KeyValueResponse lookupHash : result) {
                    // Each key has two files: for example, City_hash holds the last hash and
                    // City_file holds the serialized list.
                    String hashName = String.format("%s_hash", lookupHash.Key);
                    final String internalName = String.format("%s_file", lookupHash.Key);
                    String hash = FileUtils.readFile(mActivity, hashName, "");
                    // An empty stored hash means nothing was cached, so it never counts as a
                    // match.
                    if (!hash.isEmpty() && hash.equals(lookupHash.Value)) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                long readStart = System.currentTimeMillis();
                                LookupList internal = FileUtils.readObject(mActivity, internalName, LookupList.class);
                                // A matching hash with an unreadable file falls back to the
                                // network, just like a stale one.
                                if (internal == null) {
                                    keys.put(lookupHash.Key, lookupHash.Value);
                                } else {
                                    mLookups.put(lookupHash.Key, internal);
                                    long readDone = System.currentTimeMillis();
                                    Log.i("Lookup--ITime-{0}".replace("{0}", lookupHash.Key), String.valueOf(readDone - readStart));
                                    Log.i("Lookup-Internal", lookupHash.Key);
                                }
                            }
                        };
                        // SmartCompany is read on its own thread, so the loop continues without
                        // waiting for it; every other cached list is read inline.
                        if (lookupHash.Key.equals("SmartCompany"))
                            new Thread(runnable).start();
                        else
                            runnable.run();
                    } else
                        keys.put(lookupHash.Key, lookupHash.Value);
                }

                final long requestStart = System.currentTimeMillis();
                // Requests only the keys collected in the map, in the map's iteration order.
                controller.sendRequest(new LookupRequest(new ArrayList<>(keys.keySet())), new FutureCallback<LookupList[]>() {
                    @Override
                    public void onCompleted(Exception exception, LookupList[] result) {
                        for (LookupList list : result) {
                            String hashName = String.format("%s_hash", list.Key);
                            String internalName = String.format("%s_file", list.Key);
                            // The hash from the first request is written next to the list, so the
                            // next load finds a match and reads this file instead.
                            FileUtils.writeFile(mActivity, hashName, keys.get(list.Key));
                            FileUtils.writeObject(mActivity, internalName, list);
                            mLookups.put(list.Key, list);
                            long listDone = System.currentTimeMillis();
                            Log.i("Lookup--NTime-{0}".replace("{0}", list.Key), String.valueOf(listDone - requestStart));
                            Log.i("Lookup-Network", list.Key);
                        }

                        // Position is handled off this callback thread and after the main lists,
                        // so callback.run below does not wait for it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final long positionStart = System.currentTimeMillis();
                                controller.sendRequest(new PositionHashRequest(), new FutureCallback<PositionHashResponse>() {
                                    @Override
                                    public void onCompleted(Exception exception, final PositionHashResponse hashResult) {
                                        String hash = FileUtils.readFile(mActivity, "Position_hash", "");
                                        // As for the other keys, a cached list that cannot be read
                                        // is fetched from the network instead.
                                        LookupList internal = !hash.isEmpty() && hash.equals(hashResult.Value) ? FileUtils.readObject(mActivity, "Position_file", LookupList.class) : null;
                                        if (internal != null) {
                                            mLookups.put("Position", internal);
                                            Log.i("Lookup-Internal", "Position");
                                            long positionDone = System.currentTimeMillis();
                                            Log.i("Lookup--ITime-Position", String.valueOf(positionDone - positionStart));
                                        } else {
                                            controller.sendRequest(new PositionTitleRequest(), new FutureCallback<PositionTitleResponse>() {
                                                @Override
                                                public void onCompleted(Exception exception, PositionTitleResponse result) {
                                                    // Wraps the title response value in a LookupList
                                                    // under the key Position, in the same shape as the
                                                    // other lists.
                                                    LookupList list = new LookupList();
                                                    list.Key = "Position";
                                                    list.Value = result.Value;
                                                    // The stored hash is the one from the position hash
                                                    // request, saved together with the fetched list.
                                                    FileUtils.writeFile(mActivity, "Position_hash", hashResult.Value);
                                                    FileUtils.writeObject(mActivity, "Position_file", list);
                                                    mLookups.put("Position", list);
                                                    Log.i("Lookup-Network", "Position");
                                                    long positionDone = System.currentTimeMillis();
                                                    Log.i("Lookup--NTime-Position", String.valueOf(positionDone - positionStart));
                                                    Log.i("Lookup--Done", String.valueOf(positionDone - loadStart));
                                                }
                                            });
                                        }

                                    }
                                });
                            }
                        }).start();
                        long loadDone = System.currentTimeMillis();

                        // This timing covers the main lists only; the Position network path logs
                        // its own Done entry.
                        Log.i("Lookup--Done", String.valueOf(loadDone - loadStart));
                        callback.run();
                    }
                });


            }
        });
    }

    /**
     * Builds a list from parallel name and value lists, pairing entries by index. values must hold
     * at least as many items as names, and the Key field stays unset.
     */
    public LookupList fromStatic(List<String> names, List<Integer> values) {
        ArrayList<LookupValue> lookups = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            LookupValue value = new LookupValue();
            value.Name = names.get(i);
            value.Value = values.get(i);
            lookups.add(value);
        }
        LookupList list = new LookupList();
        list.Value = lookups;
        return list;
    }

}
