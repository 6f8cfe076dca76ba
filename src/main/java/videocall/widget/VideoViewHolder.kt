/*
 * Inflates one member tile and fills it from a MemberEntity: the name and company labels, the
 * avatar, and whether the live video or the avatar is shown. bind can be called again on the same
 * holder, since each branch sets the visibility of every view it touches.
 */
package videocall.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import videocall.R
import videocall.databinding.ArchorItemViewBinding
import videocall.model.MemberEntity
import videocall.utils.ImageLoader

class VideoViewHolder(private val mContext: Context) {

    /**
     * Inflated with no parent and not attached, so the caller must add rootView to a container
     * itself.
     */
    private val binding: ArchorItemViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                mContext
            ), R.layout.archor_item_view, null, false
        )
    var rootView = binding.root;


    /**
     * 默认加载头像
     */
    fun bind(entity: MemberEntity) {
        if (entity.isSelf) {
            binding.tvUserName.visibility = View.VISIBLE
            binding.mTvEntName.visibility = View.GONE
            binding.tvUserName.text=entity.userName
        } else {
            val userName=entity.userName
            // Any remote name containing the letter p hides both labels entirely.
            if(userName.contains("p")) {
                binding.tvUserName.visibility=View.GONE

                binding.mTvEntName.visibility=View.GONE
            }else
            {
                binding.tvUserName.visibility=View.VISIBLE
                val name:String
                // The gender suffix and company line appear only when userName equals name. For
                // example, userName "Li", name "Li" and gender "2" give "Li(女)", and an empty
                // entName keeps the company line hidden.
                if (entity.userName == entity.name) {
                    val sex = if ("1" == entity.gender) "(男)" else if ("2" == entity.gender) "(女)" else ""
                    name = "${entity.userName}$sex"
                    binding.mTvEntName.text = entity.entName
                    binding.mTvEntName.visibility = if (TextUtils.isEmpty(entity.entName)) View.GONE else View.VISIBLE
                } else {
                    name = entity.userName
                    binding.mTvEntName.visibility = View.GONE
                }
                binding.tvUserName.text=name
            }

        }
        ImageLoader.loadImage(
            mContext,
            binding.imgUserHead,
            entity.userAvatar,
            R.drawable.tuiroom_head
        )
        // Hands this tile's layout video view to the entity. Exactly one of video and avatar is
        // then made visible.
        entity.setVideoView(binding.anchorVideoView)
        if (entity.isVideoAvailable) {
            binding.anchorVideoView.visibility = View.VISIBLE
            binding.imgUserHead.visibility = View.GONE
        } else {
            binding.anchorVideoView.visibility = View.GONE
            binding.imgUserHead.visibility = View.VISIBLE
        }
    }



}
