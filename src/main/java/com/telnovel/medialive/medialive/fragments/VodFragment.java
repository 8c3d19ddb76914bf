/*
 * Lets the user browse a video-on-demand catalogue tree and its leaf items from one list view. The
 * list swaps between a catalogue adapter and an editorial adapter. catalogueNodePath records each
 * clicked node and drives both the path shown in the title and the level that back returns to.
 * Clicking a node with children requests those children. Clicking a leaf node switches to the
 * editorial adapter and requests the items filed under that node. Selecting a row fills a details
 * panel. Every request's reply is applied on the UI thread by its receiver.
 */
package com.telnovel.medialive.medialive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.basefilters.InputListFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.mdsclient.vod.MdsClientVod;
import com.telnovel.medialive.mdsclient.vod.filters.CatalogueFilter;
import com.telnovel.medialive.mdsclient.vod.filters.EditorialFilter;
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;
import com.telnovel.medialive.mdsclient.vod.items.Node;
import com.telnovel.medialive.mdsclient.vod.items.responses.CatalogueResponse;
import com.telnovel.medialive.mdsclient.vod.items.responses.EditorialResponse;
import com.telnovel.medialive.mdsclient.vod.items.technical.VodItem;
import com.telnovel.medialive.medialive.R;
import com.telnovel.medialive.medialive.adapters.CatalogueAdapter;
import com.telnovel.medialive.medialive.adapters.EditorialAdapter;
import com.telnovel.medialive.medialive.utils.ImageViewLoader;

import java.util.ArrayList;

public class VodFragment extends BaseMdsFragment {

    private static final String LOG_TAG = "VodFragment";

    /**
     * Stack of clicked nodes, root-most first. Each click appends, each handled back press removes
     * the last entry, and onResume clears it. The reply handlers read it to build the title path.
     */
    private ArrayList<Node> catalogueNodePath = new ArrayList<Node>();
    private CatalogueAdapter catalogueAdapter;
    private EditorialAdapter editorialAdapter;
    private MdsClientVod mdsClientVod;

    /**
     * Looked up once at the end of createViewAction. setPromoImage uses it only when loading an
     * image; its hiding branch looks the view up again, so the early toggle call at view creation
     * does not depend on this field.
     */
    private ImageView promoImage;

    public VodFragment() {
        setFragmentName("VOD");
    }

    @Override
    protected View createViewAction(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "Entered onCreateView...");

        m_fragmentView = inflater.inflate(R.layout.vod_fragment, container, false);

        // Starts with the details panel hidden and emptied, before any row is selected.
        toggleDescriptionVisibility(View.INVISIBLE);

        catalogueAdapter = new CatalogueAdapter(new ArrayList<Node>(), getActivity());
        editorialAdapter = new EditorialAdapter(new ArrayList<EditorialItem>(), getActivity());
        ListView lView = (ListView) m_fragmentView.findViewById(R.id.listViewCatalogues);
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView lView = (ListView) m_fragmentView.findViewById(R.id.listViewCatalogues);
                if(adapterView.getItemAtPosition(i) instanceof Node) {
                    Node nodeItem = (Node) adapterView.getItemAtPosition(i);
                    if (nodeItem != null) {
                        TextView title = (TextView) m_fragmentView.findViewById(R.id.textViewTitle);
                        // children must be non-null here. An empty list marks a leaf node, which
                        // takes the editorial branch.
                        if (nodeItem.children.size() > 0) {
                            // Has sub-catalogues
                            toggleDescriptionVisibility(View.INVISIBLE);

                            title.setText("Loading sub-catalogues for " + nodeItem.Title
                                    + " catalogue. Please wait...");
                            CatalogueFilter catalogueRequestFilter = new CatalogueFilter();
                            catalogueRequestFilter.node = new Node();
                            // Asks for the clicked node's children. The list stays on the
                            // catalogue adapter, whose items are replaced when the reply arrives.
                            catalogueRequestFilter.node.parent = nodeItem.id;
                            catalogueRequestFilter.node.locale = "en_GB";
                            populateCatalogueListView(catalogueRequestFilter);
                        } else {
                            // Has VOD assets(Editorial items)
                            title.setText("Loading VOD editorial items for " + nodeItem.Title
                                    + " catalogue. Please wait...");
                            // The list switches to the editorial adapter and is emptied at once,
                            // so the old catalogue rows are not shown while the request is
                            // pending.
                            lView.setAdapter(editorialAdapter);
                            editorialAdapter.clear();
                            editorialAdapter.notifyDataSetChanged();
                            toggleDescriptionVisibility(View.INVISIBLE);


                            EditorialFilter editorialRequestFilter = new EditorialFilter();
                            editorialRequestFilter.voditem = new VodItem();
                            editorialRequestFilter.voditem.filterList = new ComplexFilterList();
                            editorialRequestFilter.voditem.nodeRefs = new ArrayList<String>();
                            // The filter holds a single node reference, the clicked leaf's id,
                            // inside an input-list filter added to the item's filter list.
                            editorialRequestFilter.voditem.nodeRefs.add(nodeItem.id);

                            InputListFilter inListFilter = new InputListFilter(editorialRequestFilter.voditem, (ArrayList) editorialRequestFilter.voditem.nodeRefs);
                            editorialRequestFilter.voditem.filterList.addFilter(inListFilter);

                            populateEditorialListView(editorialRequestFilter);
                        }

                        // Appended in both branches, so the path shown in later titles includes
                        // this node, and back from an editorial list returns to the catalogues.
                        catalogueNodePath.add(nodeItem);
                    }
                }
            }
        });
        // Selection rather than click (for example, moving focus with a key or pad) fills the
        // details panel for the highlighted row.
        lView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getItemAtPosition(i) instanceof Node) {
                    Node nodeItem = (Node) adapterView.getItemAtPosition(i);
                    if (nodeItem != null) {
                        // For a catalogue node only the title is filled. The promo image shown by
                        // the toggle call is hidden again, since nodes have no image here.
                        toggleDescriptionVisibility(View.VISIBLE);

                        setTitleText(nodeItem.Title);
                        ImageView promoImg = (ImageView) m_fragmentView.findViewById(R.id.imageViewPromo);
                        promoImg.setVisibility(View.INVISIBLE);
                    }
                } else if (adapterView.getItemAtPosition(i) instanceof EditorialItem) {
                    EditorialItem editorialItem = (EditorialItem) adapterView.getItemAtPosition(i);
                    if (editorialItem != null) {
                        toggleDescriptionVisibility(View.VISIBLE);

                        setTitleText(editorialItem.Title);
                        setDescriptionText(editorialItem.Description);
                        if (editorialItem.Actors != null) {
                            // The actors text is whatever toString of that object returns. A null
                            // value shows an empty actors line.
                            setActorsText(editorialItem.Actors.toString());
                        } else {
                            setActorsText("");
                        }
                        setDefinitionText(editorialItem.Definition);
                        setAudioModeText(editorialItem.AudioMode);
                        // The duration is shown in whole minutes, using integer division: 5400
                        // shows "90 min.", and 59 shows "0 min.".
                        setDurationText(editorialItem.duration);
                        // The price comes from the first product of the first technical. "N/A" is
                        // shown when the technicals list or the products list is null or empty,
                        // or the price is null.
                        if(editorialItem.technicals != null && !editorialItem.technicals.isEmpty()) {
                            if (editorialItem.technicals.get(0).products != null && !editorialItem.technicals.get(0).products.isEmpty()) {
                                if (editorialItem.technicals.get(0).products.get(0).price != null) {
                                    setPriceText(editorialItem.technicals.get(0).products.get(0).price.value,editorialItem.technicals.get(0).products.get(0).price.currency);
                                } else
                                    setPriceText("N/A", "");
                            } else
                                setPriceText("N/A", "");
                        } else
                            setPriceText("N/A", "");


                        // Only the first promo image is loaded. Without one, the promo view is hidden
                        // rather than showing the previous item's image.
                        if(editorialItem.PromoImages != null && !editorialItem.PromoImages.isEmpty() && editorialItem.PromoImages.get(0) != null) {
                            setPromoImage(editorialItem.PromoImages.get(0));
                        } else {
                            setPromoImage(null);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With no row selected, the panel is hidden and its texts cleared.
                toggleDescriptionVisibility(View.INVISIBLE);
            }
        });
        // The catalogue adapter is bound last, after both listeners, and emptied until the root
        // reply fills it.
        lView.setAdapter(catalogueAdapter);
        catalogueAdapter.clear();
        catalogueAdapter.notifyDataSetChanged();

        promoImage = (ImageView) m_fragmentView.findViewById(R.id.imageViewPromo);
        Log.d(LOG_TAG, "Exited onCreateView...");

        return m_fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume builds a new client and requests the root catalogues, replacing the list
        // contents. The path starts again from the root, and the list shows catalogues again.
        mdsClientVod = new MdsClientVod(MDS_BASE_URL_ADDRESS, true);
        catalogueNodePath.clear();
        ((ListView) m_fragmentView.findViewById(R.id.listViewCatalogues)).setAdapter(catalogueAdapter);

        TextView title = (TextView) m_fragmentView.findViewById(R.id.textViewTitle);
        title.setText("Loading root catalogues. Please wait...");
        CatalogueFilter catalogueRequestFilter = new CatalogueFilter();
        catalogueRequestFilter.node = new Node();
        // The root request uses isRoot instead of a parent id.
        catalogueRequestFilter.node.isRoot = true;
        catalogueRequestFilter.node.locale = "en_GB";
        populateCatalogueListView(catalogueRequestFilter);

        Log.v(LOG_TAG, "End of onResume...");
    }

    @Override
    protected boolean backPressAction() {
        Log.v(LOG_TAG, "Back button pressed!");

        // true means the press was handled here. false, returned when the path is empty at the
        // root level, lets the base class run its exit logic.
        boolean resActionFlag = false;

        CatalogueFilter catalogueRequestFilter = new CatalogueFilter();
        if (catalogueNodePath.size() > 0) {
            ListView lView = (ListView) m_fragmentView.findViewById(R.id.listViewCatalogues);
            lView.setAdapter(catalogueAdapter);
            catalogueAdapter.clear();
            catalogueAdapter.notifyDataSetChanged();
            toggleDescriptionVisibility(View.INVISIBLE);

            TextView title = (TextView) m_fragmentView.findViewById(R.id.textViewTitle);
            title.setText("Going up one level. Please wait...");
            catalogueRequestFilter.node = new Node();
            // The last node's parent is the level that listed it, so its siblings are requested.
            // Example: path [Movies (parent null), Action (parent Movies.id)]. Back requests
            // parent Movies.id and leaves [Movies]. Back again finds a null parent, sets isRoot
            // and leaves []. A third press returns false.
            catalogueRequestFilter.node.parent = catalogueNodePath.get(catalogueNodePath.size() - 1).parent;
            if (catalogueRequestFilter.node.parent == null) {
                catalogueRequestFilter.node.isRoot = true;
            }
            // The node is removed before the request is sent, so the title built from the reply no
            // longer includes it.
            catalogueNodePath.remove(catalogueNodePath.size() - 1);
            catalogueRequestFilter.node.locale = "en_GB";
            populateCatalogueListView(catalogueRequestFilter);

            Log.v(LOG_TAG, "List size: " + catalogueNodePath.size());
            resActionFlag = true;
        }

        return resActionFlag;
    }

    private void populateCatalogueListView(CatalogueFilter catalogueFilter) {
        // Reused for root, child and parent-level requests. Each reply replaces the catalogue
        // adapter's items.
        Receiver receiver = new Receiver<CatalogueResponse>(CatalogueResponse.class) {
            @Override
            public void onContentReceived(final int requestId, final CatalogueResponse response) {
                // Adapter and title changes must run on the UI thread. A fragment that left its
                // activity before the reply has nothing to update.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            Log.v(LOG_TAG, "Catalogue onContentReceived with ID: "
                                    + requestId);
                        }
                        // A reply without a node list is left alone, as a failure is.
                        if (response == null || response.nodes == null) return;

                        // setItemList goes to the catalogue adapter even when the list currently
                        // shows the editorial adapter. backPressAction rebinds the catalogue
                        // adapter before it requests.
                        catalogueAdapter.setItemList(response.nodes);
                        catalogueAdapter.notifyDataSetChanged();

                        String pathString = "";
                        TextView title = (TextView) m_fragmentView.findViewById(R.id.textViewTitle);
                        // Each path title is followed by "/". Example: path [Movies, Action] with
                        // 3 nodes gives "[3] /Movies/Action/". An empty path gives "[3] /".
                        for(Node n : catalogueNodePath) {
                            pathString += n.Title;
                            pathString += "/";
                        }
                        title.setText("[" + response.nodes.size() + "] /" + pathString);
                    }
                });
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };
        // The request id is only logged. Results arrive only through the receiver.
        int requestId = mdsClientVod.sendCatalogueRequest(catalogueFilter, receiver);
        Log.v(LOG_TAG, "Sent catalogue request with ID: " + requestId);
    }

    private void populateEditorialListView(EditorialFilter editorialFilter) {
        // Fills the editorial adapter that the leaf click has already bound to the list.
        Receiver receiver = new Receiver<EditorialResponse>(EditorialResponse.class) {
            @Override
            public void onContentReceived(final int requestId, final EditorialResponse response) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            Log.v(LOG_TAG, "Editorial onContentReceived with ID: "
                                    + requestId + ".  Data:" + response.toString());
                        }
                        // A reply without an editorial list is left alone, as a failure is.
                        if (response == null || response.editorials == null) return;

                        editorialAdapter.setItemList(response.editorials);
                        editorialAdapter.notifyDataSetChanged();

                        String pathString = "";
                        TextView title = (TextView) m_fragmentView.findViewById(R.id.textViewTitle);
                        for(Node n : catalogueNodePath) {
                            pathString += n.Title;
                            pathString += "/";
                        }
                        // Same title format as for catalogues, counting editorial items instead of
                        // nodes.
                        title.setText("[" + response.editorials.size() + "] /" + pathString);
                    }
                });
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };
        int requestId = mdsClientVod.sendEditorialContentRequest(editorialFilter, receiver);
        Log.v(LOG_TAG, "Sent editorial content request with ID: " + requestId);
    }

    /**
     * Sets the visibility of the seven detail texts and the promo image, and always empties the
     * texts, so showing the panel never leaves the previous row's values.
     */
    private void toggleDescriptionVisibility(int visibility) {
        TextView titleSmall = (TextView) m_fragmentView.findViewById(R.id.textViewTitleSmall);
        TextView titleDescription = (TextView) m_fragmentView.findViewById(R.id.textViewDescription);
        TextView actorsText = (TextView) m_fragmentView.findViewById(R.id.textViewActors);
        TextView definitionText = (TextView) m_fragmentView.findViewById(R.id.textViewDefinition);
        TextView audioModeText = (TextView) m_fragmentView.findViewById(R.id.textViewAudioMode);
        TextView durationText = (TextView) m_fragmentView.findViewById(R.id.textViewDuration);
        TextView priceText = (TextView) m_fragmentView.findViewById(R.id.textViewPrice);
        ImageView promoImg = (ImageView) m_fragmentView.findViewById(R.id.imageViewPromo);

        titleSmall.setVisibility(visibility);
        titleSmall.setText("");
        titleDescription.setVisibility(visibility);
        titleDescription.setText("");
        actorsText.setVisibility(visibility);
        actorsText.setText("");
        definitionText.setVisibility(visibility);
        definitionText.setText("");
        audioModeText.setVisibility(visibility);
        audioModeText.setText("");
        durationText.setVisibility(visibility);
        durationText.setText("");
        priceText.setVisibility(visibility);
        priceText.setText("");
        promoImg.setVisibility(visibility);

        // Hiding also goes through setPromoImage(null). Showing makes the image view visible but
        // loads nothing; the selection handler decides that.
        if(visibility == View.INVISIBLE) {
            setPromoImage(null);
        }
    }

    private void setTitleText(String title) {
        TextView titleSmall = (TextView) m_fragmentView.findViewById(R.id.textViewTitleSmall);
        // String concatenation turns a null title into "Title: null". The other setters below
        // behave the same.
        titleSmall.setText("Title: " + title);
    }

    private void setDescriptionText(String description) {
        TextView descriptionText = (TextView) m_fragmentView.findViewById(R.id.textViewDescription);
        descriptionText.setText("Description: " + description);
    }

    private void setActorsText(String actors) {
        TextView actorsText = (TextView) m_fragmentView.findViewById(R.id.textViewActors);
        actorsText.setText("Actors: " + actors);
    }

    private void setDefinitionText(String definition) {
        TextView definitionText = (TextView) m_fragmentView.findViewById(R.id.textViewDefinition);
        definitionText.setText("Definition: " + definition);
    }

    private void setAudioModeText(String audioMode) {
        TextView audioModeText = (TextView) m_fragmentView.findViewById(R.id.textViewAudioMode);
        audioModeText.setText("Audio Mode: " + audioMode);
    }

    private void setDurationText(int duration) {
        TextView durationText = (TextView) m_fragmentView.findViewById(R.id.textViewDuration);
        durationText.setText("Duration: " + (duration / 60) + " min.");
    }

    private void setPriceText(String price, String currency) {
        TextView priceText = (TextView) m_fragmentView.findViewById(R.id.textViewPrice);
        // The price and currency are joined with one space. The "N/A" case passes an empty
        // currency, which leaves a trailing space.
        priceText.setText("Price: " + price + " " + currency);
    }

    private void setPromoImage(String imgUrl) {
        if(imgUrl != null) {
            // A new loader is made for each call. The address is the static image base joined to
            // the item's path with no separator added.
            ImageViewLoader imageLoader = new ImageViewLoader(promoImage);
            imageLoader.loadImage(VOD_IMG_BASE_URL_ADDRESS + imgUrl);
        } else {
            ImageView promoImg = (ImageView) m_fragmentView.findViewById(R.id.imageViewPromo);
            // A null path hides the view instead of clearing its image, so the last loaded picture
            // stays in it while hidden.
            promoImg.setVisibility(View.INVISIBLE);
        }
    }
}
