/*
 * Lets the user choose a receipt width to preview and keep a list of footer notes edited in
 * ReceiptAddNoteActivity. Opening that screen passes a mode (0 to add, 1 to edit), the shop id and
 * the current notes; the returned MODE and NOTE then decide in onActivityResult whether a note is
 * added, replaced or removed. editPosition links a tapped item to the result that later comes back
 * for it.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralsalor.retail.app.manage.adapter.NoteAdapter;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * Receipt settings: the paper width to preview and the footer notes (add, edit, delete through
 * ReceiptAddNoteActivity). The code names no receipt style request, so the notes live on this screen only.
 */
public class ReceiptSettingActicity extends TitleActivity implements View.OnClickListener {
    /**
     * Request codes for the note screen; onActivityResult goes by the returned MODE, not by these.
     */
    private static final int ADD_NOTE = 1;
    private static final int EDIT_NOTE = 2;

    private ArrayList<String> noteList = new ArrayList<String>();
    private NoteAdapter noteAdapter;
    private RadioGroup widthGroup;
    /**
     * Index of the note last tapped; -1 until a tap, which keeps edit and delete results away from
     * the list.
     */
    private int editPosition = -1;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_setting);
        setTitleRes(R.string.missingscreens_receipt_setting);
        showBackbtn();
        // Null when the application holds no shop.
        shopId = RetailApplication.getShopVo() == null ? null : RetailApplication.getShopVo().getShopId();
        widthGroup = (RadioGroup) findViewById(R.id.receipt_width);
        findViewById(R.id.receipt_preview).setOnClickListener(this);
        findViewById(R.id.receipt_note_add).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.receipt_note_list);
        noteAdapter = new NoteAdapter(this, noteList);
        listView.setAdapter(noteAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPosition = position;
                // Mode 1 opens the note screen with the tapped note's text.
                startActivityForResult(noteIntent(1).putExtra("NOTEDETAIL", noteList.get(position)), EDIT_NOTE);
            }
        });
    }

    private Intent noteIntent(int mode) {
        return new Intent(this, ReceiptAddNoteActivity.class).putExtra("MODE", mode)
                .putExtra("SHOPID", shopId).putExtra("noteList", noteList.toArray());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.receipt_preview) {
            // Size 2 when the 80 button is checked, otherwise 1, including when no button is
            // checked.
            startActivity(new Intent(this, ReceiptTemplateShowActivity.class).putExtra("mReceiptSize",
                    widthGroup.getCheckedRadioButtonId() == R.id.receipt_width_80 ? 2 : 1));
        } else if (v.getId() == R.id.receipt_note_add) {
            startActivityForResult(noteIntent(0), ADD_NOTE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the notes unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int mode = data.getIntExtra("MODE", 0);
        String note = data.getStringExtra("NOTE");
        // Mode 0 appends; mode 3 removes the note at editPosition and any other mode replaces it,
        // both only while editPosition lies inside the list.
        if (mode == 0) {
            noteList.add(note);
        } else if (editPosition >= 0 && editPosition < noteList.size()) {
            if (mode == 3) {
                noteList.remove(editPosition);
            } else {
                noteList.set(editPosition, note);
            }
        }
        // The adapter is refreshed with the same list after each accepted result.
        noteAdapter.refreshData(noteList);
    }
}
