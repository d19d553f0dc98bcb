/*
 * Bottom sheet for choosing who can see a post, holding the choice as an int type from 1 to 5 plus
 * a list of ids. Taps on the first three rows clear the list and select type 1, 2 or 3 directly.
 * The last two rows open ReleaseFriendActivity with request codes 4 and 5, and onActivityResult
 * parses the returned JSON id list and selects that type. setUI resets all five rows and then
 * highlights the one matching the type. The confirm button hands the type and list to the listener
 * before dismissing.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogReleaseAuthorityBinding;
import com.dorlarix.wowsay.ui.activity.ReleaseFriendActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布权限
 */
public class ReleaseAuthorityDialog extends ClosedOnRestoreDialogFragment {

    private ReleaseAuthorityDialog.OnItemClickListener mListener;
    private DialogReleaseAuthorityBinding binding;
    /**
     * The selected option, from 1 to 5. setUI overwrites it on every redraw, so it always equals
     * the type last shown, and it is the value confirm reports. The 0 left by the no-argument
     * constructor highlights no row.
     */
    private int type;
    /**
     * Ids used by types 4 and 5, cleared by any of the first three choices. The three-argument
     * constructor swaps a null list for an empty one so the clear and size calls have a list to
     * act on.
     */
    private List<String> idList;

    public ReleaseAuthorityDialog() {
    }

    /**
     * The given list is kept by reference, so the clear calls below empty the caller's list too,
     * until onActivityResult swaps in a parsed one.
     */
    public ReleaseAuthorityDialog(int type, List<String> idList, ReleaseAuthorityDialog.OnItemClickListener listener) {
        this.type = type;
        this.idList = idList;
        this.mListener = listener;
        if(idList == null){
            this.idList = new ArrayList<>();
        }
    }

    /**
     * Receives the current type and the dialog's own id list object.
     */
    public interface OnItemClickListener{
        void onClick(int type, List<String> idList);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogReleaseAuthorityBinding.inflate(inflater, container, false);

        // Draws the initial state from the constructor's type, so opening with 4 or 5 shows the
        // saved id count right away.
        setUI(type);

        binding.rlReleaseAuthority.setOnClickListener(v -> dismiss());

        binding.tvReleaseAuthorityQx.setOnClickListener(v -> dismiss());

        // Reports the current type and list. After a tap on one of the first three rows, the list
        // is empty.
        binding.tvReleaseAuthorityOk.setOnClickListener(v -> {
            if(mListener != null){
                mListener.onClick(type,idList);
            }
            dismiss();
        });

        // Each plain choice empties the id list first, so a confirm that follows it carries no ids
        // left from an earlier 4 or 5 choice.
        binding.llReleaseAuthorityGk.setOnClickListener(v -> {
            idList.clear();
            setUI(1);
        });

        binding.llReleaseAuthorityPy.setOnClickListener(v -> {
            idList.clear();
            setUI(2);
        });

        binding.llReleaseAuthoritySm.setOnClickListener(v -> {
            idList.clear();
            setUI(3);
        });

        //部分可见
        binding.llReleaseAuthorityBfkj.setOnClickListener(v -> {
            // Sends type "4" as a string. The current ids go along as JSON only when 4 is already
            // selected; otherwise no id extra is sent.
            Intent intentBfkj = new Intent(getContext(), ReleaseFriendActivity.class);
            intentBfkj.putExtra("type","4");
            if(type == 4){
                intentBfkj.putExtra("id",new Gson().toJson(idList));
            }
            // Request code 4 is matched against result code 4 in onActivityResult.
            startActivityForResult(intentBfkj,4);
        });

        //不给谁看
        binding.llReleaseAuthorityBgsk.setOnClickListener(v -> {
            // Same flow as the previous row, with "5" and request code 5. Ids are sent only when 5
            // is already selected.
            Intent intentBgsk = new Intent(getContext(), ReleaseFriendActivity.class);
            intentBgsk.putExtra("type","5");
            if(type == 5){
                intentBgsk.putExtra("id",new Gson().toJson(idList));
            }
            startActivityForResult(intentBgsk,5);
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return with no Intent leaves both the type and the list unchanged.
        if(data == null){
            return;
        }

        // Both the request code and the result code must be 4. Any other pairing falls through and
        // is ignored. Example: the picker returns result 4 with an id extra of ["a","b"], the list
        // becomes those two ids, and the row reads 部分可见（2）.
        if(requestCode == 4 && resultCode == 4){
            Type listType = new TypeToken<List<String>>(){}.getType();
            // The list is replaced by a new one parsed from the JSON string, not merged with the
            // old one.
            idList = new Gson().fromJson(data.getStringExtra("id"), listType);

            setUI(4);
        }else if(requestCode == 5 && resultCode == 5){
            Type listType = new TypeToken<List<String>>(){}.getType();
            idList = new Gson().fromJson(data.getStringExtra("id"), listType);

            setUI(5);
        }
    }

    /**
     * The parameter shadows the field and is stored first. Every row is then reset to its
     * unselected image, 333333 text colour, and hidden check icon or plain label. Only the case
     * matching the type restyles one row, so a type outside 1 to 5 leaves all rows unselected.
     */
    private void setUI(int type){
        this.type = type;

        binding.ivReleaseAuthorityGk.setImageResource(R.mipmap.icon_release_qx_gk_no);
        binding.tvReleaseAuthorityGk.setTextColor(getResources().getColor(R.color.color_333333));
        binding.ivReleaseAuthorityGkIcon.setVisibility(View.GONE);

        binding.ivReleaseAuthorityPy.setImageResource(R.mipmap.icon_release_qx_py_no);
        binding.tvReleaseAuthorityPy.setTextColor(getResources().getColor(R.color.color_333333));
        binding.ivReleaseAuthorityPyIcon.setVisibility(View.GONE);

        binding.ivReleaseAuthoritySm.setImageResource(R.mipmap.icon_release_qx_sm_no);
        binding.tvReleaseAuthoritySm.setTextColor(getResources().getColor(R.color.color_333333));
        binding.ivReleaseAuthoritySmIcon.setVisibility(View.GONE);

        binding.ivReleaseAuthorityBfkj.setImageResource(R.mipmap.icon_release_qx_bfkj_no);
        binding.tvReleaseAuthorityBfkj.setTextColor(getResources().getColor(R.color.color_333333));
        binding.tvReleaseAuthorityBfkj.setText("部分可见");

        binding.ivReleaseAuthorityBgsk.setImageResource(R.mipmap.icon_release_qx_bgsk_no);
        binding.tvReleaseAuthorityBgsk.setTextColor(getResources().getColor(R.color.color_333333));
        binding.tvReleaseAuthorityBgsk.setText("不给谁看");

        switch (type){
            case 1:
                binding.ivReleaseAuthorityGk.setImageResource(R.mipmap.icon_release_qx_gk_ok);
                binding.tvReleaseAuthorityGk.setTextColor(getResources().getColor(R.color.color_F8AE01));
                binding.ivReleaseAuthorityGkIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.ivReleaseAuthorityPy.setImageResource(R.mipmap.icon_release_qx_py_ok);
                binding.tvReleaseAuthorityPy.setTextColor(getResources().getColor(R.color.color_F8AE01));
                binding.ivReleaseAuthorityPyIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.ivReleaseAuthoritySm.setImageResource(R.mipmap.icon_release_qx_sm_ok);
                binding.tvReleaseAuthoritySm.setTextColor(getResources().getColor(R.color.color_F8AE01));
                binding.ivReleaseAuthoritySmIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.ivReleaseAuthorityBfkj.setImageResource(R.mipmap.icon_release_qx_bfkj_ok);
                binding.tvReleaseAuthorityBfkj.setTextColor(getResources().getColor(R.color.color_F8AE01));
                // The label shows the id count; for example, three ids give 部分可见（3）.
                binding.tvReleaseAuthorityBfkj.setText("部分可见（"+idList.size()+"）");
                break;
            case 5:
                binding.ivReleaseAuthorityBgsk.setImageResource(R.mipmap.icon_release_qx_bgsk_ok);
                binding.tvReleaseAuthorityBgsk.setTextColor(getResources().getColor(R.color.color_F8AE01));
                // Same pattern as case 4; two ids give 不给谁看（2）.
                binding.tvReleaseAuthorityBgsk.setText("不给谁看（"+idList.size()+"）");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then. It is restyled to a
        // transparent, bottom-anchored, full-width sheet with the shared window animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
